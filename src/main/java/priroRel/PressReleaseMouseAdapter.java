/*
 * Forwards mouse press and release events, with the owning window, to static handlers on
 * PriroRelUI; clicks, moves and other mouse events are ignored.
 */
package priroRel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseMouseAdapter extends MouseAdapter {
	PressReleaseMouseAdapter (PriroRelUI ui) {
		owner = ui;
	}
	final PriroRelUI owner;

	@Override
	public void mousePressed(MouseEvent e) {
		PriroRelUI.handleMousePressed (owner, e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		PriroRelUI.handleMouseReleased (owner, e);
	}
}
