package utility.menuUI;

import java.awt.Color;

import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu look of the menu bar: a light selection colour.
 */
public class MyJMenuUI extends BasicMenuUI
{
	protected void installDefaults()
	{
		super.installDefaults();
		selectionBackground = new Color(249, 242, 226);
		selectionForeground = Color.BLACK;
	}
}
