/*
 * Paints a toggle button's background itself before the basic UI draws text and icon. It uses the
 * darker blue while selected or pressed, a lighter blue on rollover and otherwise the given
 * colour, plus a dark blue outline when selected or rolled over.
 */
package utility.buttonUI;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Toggle-button look of the toolbar: the given colour normally, blue when rolled over or
 * selected.
 */
public class BlueishButtonUI extends BasicToggleButtonUI
{
	private Color background;

	public BlueishButtonUI(Color background)
	{
		this.background = background;
	}

	public void paint(Graphics g, JComponent c)
	{
		ButtonModel model = ((AbstractButton) c).getModel();
		Color fill = background;
		// Selected or pressed is checked first, so a selected button under the mouse keeps the
		// darker fill.
		if (model.isSelected() || model.isPressed())
			fill = new Color(178, 204, 247);
		else if (model.isRollover())
			fill = new Color(214, 228, 251);
		// A null colour from the constructor leaves the background unpainted in the normal state.
		if (fill != null)
		{
			g.setColor(fill);
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}
		if (model.isSelected() || model.isRollover())
		{
			g.setColor(new Color(49, 106, 197));
			g.drawRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);
		}
		super.paint(g, c);
	}
}
