/*
 * Moves keyboard focus back to the component before the one that fired the action; the event
 * source must be a Component, or the cast fails.
 */
package priroRel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TransferFocusBackwardAction extends AbstractAction {
    TransferFocusBackwardAction(PriroRelUI ui, String name) {
    super(name);
    owner = ui;
  }
    final PriroRelUI owner;

    @Override
    public void actionPerformed(ActionEvent evt) {
        ((Component)evt.getSource()).transferFocusBackward();
    }
}
