package priroRel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event, with its owner, to one static handler on PriroRelUI.
 */
class ActionHandler implements ActionListener {
	ActionHandler (PriroRelUI ui) {
		owner = ui;
	}
	final PriroRelUI owner;

	@Override
	public void actionPerformed(ActionEvent e) {
		PriroRelUI.handleActionPerformed (owner, e);
	}
}
