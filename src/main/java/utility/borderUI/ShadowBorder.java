package utility.borderUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A thin line with a grey shadow along the right and bottom edges.
 */
public class ShadowBorder extends AbstractBorder
{
	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 1, 3, 3);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		g.setColor(Color.GRAY);
		g.drawRect(x, y, w - 3, h - 3);
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(x + 2, y + h - 2, w - 2, 2);
		g.fillRect(x + w - 2, y + 2, 2, h - 2);
	}
}
