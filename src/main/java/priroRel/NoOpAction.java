/*
 * Named Swing action whose handler does nothing, so whatever key or control triggers it has no
 * effect.
 */
package priroRel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
    NoOpAction(PriroRelUI ui, String name) {
    super(name);
    owner = ui;
  }
    final PriroRelUI owner;

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Intentionally does nothing
    }
}
