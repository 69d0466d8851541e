/*
 * Paints a 2-pixel antialiased rounded outline, arc 20, in the colour field within 4-pixel insets;
 * not opaque, so the parent shows at the corners.
 */
package priroRel.eobjs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

// Draws a rounded outline around the component it frames
public class KBorder implements Border
{
	Color color = Color.white;

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(2));
		// Offset by 1 and shrunk by 3 so the centred 2-pixel stroke stays inside the bounds: width
		// 100 puts ink from x to x+99.
		g2.drawRoundRect(x + 1, y + 1, width - 3, height - 3, 20, 20);
		g2.dispose();
	}

	public Insets getBorderInsets(Component c)
	{
		return new Insets(4, 4, 4, 4);
	}

	public boolean isBorderOpaque()
	{
		return false;
	}
}
