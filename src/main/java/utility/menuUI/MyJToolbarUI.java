package utility.menuUI;

import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * Toolbar look of the main window; the toolbar cannot be dragged off the window.
 */
public class MyJToolbarUI extends BasicToolBarUI
{
	protected void installDefaults()
	{
		super.installDefaults();
		toolBar.setFloatable(false);
	}
}
