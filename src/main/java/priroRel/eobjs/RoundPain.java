package priroRel.eobjs;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

// A panel that paints its background colour with rounded corners; what lies behind shows at the
// corners
public class RoundPain extends JPanel
{
	public RoundPain()
	{
		setOpaque(false);
	}

	protected void paintComponent(Graphics g)
	{
		fillRounded(g, this, 15);
	}

	// Fills the component's area with its background colour, the corners rounded by arc
	static void fillRounded(Graphics g, Component c, int arc)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(c.getBackground());
		g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, arc, arc);
		g2.dispose();
	}
}
