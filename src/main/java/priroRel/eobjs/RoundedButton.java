package priroRel.eobjs;

import java.awt.Graphics;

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
		RoundPain.fillRounded(g, this, 12);
		super.paintComponent(g);
	}
}
