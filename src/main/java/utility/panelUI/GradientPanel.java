package utility.panelUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A BorderLayout panel filled with a gradient: direction 1 runs top to bottom, any other value
 * left to right.
 */
public class GradientPanel extends JPanel
{
	private int direction;
	private Color start;
	private Color end;

	public GradientPanel(int direction, Color start, Color end)
	{
		super(new BorderLayout());
		this.direction = direction;
		this.start = start;
		this.end = end;
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		if (direction == 1)
			g2.setPaint(new GradientPaint(0, 0, start, 0, getHeight(), end));
		else
			g2.setPaint(new GradientPaint(0, 0, start, getWidth(), 0, end));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
