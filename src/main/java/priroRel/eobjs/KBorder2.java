package priroRel.eobjs;

import java.awt.Color;

// The rounded outline of KBorder, in orange, for the address fields
public class KBorder2 extends KBorder
{
	public KBorder2()
	{
		color = new Color(255, 140, 0);
	}
}
