/*
 * Fills the panel with its background colour at alpha 200 of 255 before normal painting, and
 * setOpaque(false) lets what lies behind show through.
 */
package utility.panelUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A panel that paints its background colour half transparent.
 */
public class TransparentBackground extends JPanel
{
	public TransparentBackground()
	{
		setOpaque(false);
	}

	protected void paintComponent(Graphics g)
	{
		Color bg = getBackground();
		g.setColor(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), 200));
		g.fillRect(0, 0, getWidth(), getHeight());
		// Because the panel is not opaque, the super call does not fill over the translucent
		// background.
		super.paintComponent(g);
	}
}
