/*
 * Replaces a label's single-line painting with line-by-line drawing. Both the size and the paint
 * code split the text at each "\n" through lines, so the preferred size matches what is drawn.
 * Each line is left-aligned at the left inset, one font height below the previous line, and the
 * label's icon and alignment are not used.
 */
package utility.string;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that draws the text on several lines, breaking at each "\n".
 */
public class MultiLineLabelUI extends BasicLabelUI
{
	private String[] lines(JLabel label)
	{
		String text = label.getText();
		// The -1 limit keeps trailing empty strings, so "a\n" counts as two lines and reserves a
		// second row.
		return (text == null) ? new String[0] : text.split("\n", -1);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		JLabel label = (JLabel) c;
		FontMetrics fm = label.getFontMetrics(label.getFont());
		int width = 0;
		String[] lines = lines(label);
		for (String line : lines)
			width = Math.max(width, fm.stringWidth(line));
		Insets insets = label.getInsets();
		return new Dimension(width + insets.left + insets.right,
				fm.getHeight() * lines.length + insets.top + insets.bottom);
	}

	public void paint(Graphics g, JComponent c)
	{
		JLabel label = (JLabel) c;
		g.setFont(label.getFont());
		g.setColor(label.getForeground());
		FontMetrics fm = g.getFontMetrics();
		Insets insets = label.getInsets();
		// The first line's baseline sits one ascent below the top inset.
		int y = insets.top + fm.getAscent();
		for (String line : lines(label))
		{
			g.drawString(line, insets.left, y);
			y += fm.getHeight();
		}
	}
}
