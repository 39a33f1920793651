/*
 * Paints an etched border whose top line runs through the middle of a title component, then paints
 * that component over a filled patch so the line does not show behind it. getBorderInsets reserves
 * the title's full height at the top, so the container's contents sit below the title.
 */
package utility.borderUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * An etched border with a component (a label) painted as its title on the top edge.
 */
public class ComponentTitledBorder implements Border
{
	private JComponent title;
	private JComponent container;
	private Color background;
	private int offset;
	private Border border = BorderFactory.createEtchedBorder();

	public ComponentTitledBorder(JComponent title, JComponent container, Font font, Color background, int offset)
	{
		this.title = title;
		this.container = container;
		this.background = background;
		this.offset = offset;
		title.setFont(font);
	}

	public boolean isBorderOpaque()
	{
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Dimension size = title.getPreferredSize();
		// Half the title height: a title 16 high puts the etched line at y + 8, crossing the
		// title's middle.
		int top = size.height / 2;
		border.paintBorder(c, g, x, y + top, width, height - top);
		Rectangle rect = new Rectangle(x + offset, y, size.width, size.height);
		g.setColor(background);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
		// The title is rendered through container as its parent, so it need not be added to any
		// visible component hierarchy.
		SwingUtilities.paintComponent(g, title, container, rect);
	}

	public Insets getBorderInsets(Component c)
	{
		Insets insets = border.getBorderInsets(c);
		// The larger of the etched inset and the title height wins; for example, 2 and 16 give a
		// top inset of 16.
		return new Insets(Math.max(insets.top, title.getPreferredSize().height), insets.left, insets.bottom, insets.right);
	}
}
