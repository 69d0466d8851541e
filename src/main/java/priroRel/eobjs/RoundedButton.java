package priroRel.eobjs;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

// A button that paints its background colour with rounded corners, then its text over it
public class RoundedButton extends JButton
{
	public RoundedButton(String label)
	{
		super(label);
		setContentAreaFilled(false);
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 12, 12);
		g2.dispose();
		super.paintComponent(g);
	}
}
