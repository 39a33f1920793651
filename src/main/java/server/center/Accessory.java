package server.center;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import utility.buttonUI.BlueishButtonUI;
import utility.menuUI.MyJMenuUI;
import utility.menuUI.MyJToolbarUI;

/**
 * Factory for styled menu and toolbar components. Each method adds the component it builds to the
 * container it is given.
 */
public class Accessory
{	
	/**
	 * Creates and returns a JMenuBar with custom styling.
	 * @return A styled JMenuBar instance
	 */
	public JMenuBar createMenubar(Color bgColor)
	{
		// UIManager.put changes a global default, so every menu built afterwards uses this
		// selection colour, not just this bar.
		UIManager.put("Menu.selectionBackground", new Color(249, 242, 226));
		JMenuBar mb = new JMenuBar();
		mb.setBackground(bgColor);

		return mb;
	}	
		
	/**
	 * Creates and returns a JMenu with custom styling and behavior.
	 * @param menuBar The JMenuBar to which this menu will be added
	 * @param label The text label of the menu
	 * @param mnemonic The keyboard mnemonic for the menu
	 * @param font The font to be used for the menu text
	 * @return A styled JMenu instance
	 */
	public JMenu CreateMenu(JMenuBar menuBar, String label, String mnemonic, Font font)
	{	
		// Overrides fireStateChanged so the border and opacity are updated before listeners are
		// notified.
		JMenu menu = new JMenu(label) {
			/**
			* Overrides the default behavior of the JMenu class to change its border and opacity based on its state.
			* When the menu item is pressed and armed, it sets its opacity to true.
			* When the menu item is selected, it sets its border to a new LineBorder with a blue color and opacity to true.
			* When the menu item is rolled over, it sets its opacity to true.
			* Otherwise, it sets its border to an empty border and opacity to false.
			*/
			protected void fireStateChanged()
			{
				ButtonModel m = getModel();
				if (m.isPressed() && m.isArmed())
				{
					setOpaque(true);
				}
				else if (m.isSelected())
				{
					// Only the selected state sets a line border. The pressed and rollover
					// branches change opacity only and keep whichever border was set last.
					setBorder(BorderFactory.createLineBorder(new Color(49, 106, 197)));
					setOpaque(true);
				}
				else if (isRolloverEnabled() && m.isRollover())
				{
					setOpaque(true);
				}
				else
				{
					// A 1-pixel empty border has the same insets as the 1-pixel line border, so
					// the text does not shift when the menu is selected.
					setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
					setOpaque(false);
				}
				super.fireStateChanged();
			}
		};
		menuBar.add(menu);
		
		// getMnemonic throws on an empty string, so pass either null or at least one character.
		if (mnemonic != null)
		{
			char ch = getMnemonic(mnemonic);
			menu.setMnemonic(ch);
		}

		menu.setFont(font);
		menu.setUI(new MyJMenuUI());

		return menu;
	}
	
	/**
	 * Creates and returns a JMenu as a submenu of another JMenu.
	 * @param menuBar The JMenu to which this menu will be added
	 * @param label The text label of the menu
	 * @param mnemonic The keyboard mnemonic for the menu
	 * @param font The font to be used for the menu text
	 * @return A styled JMenu instance
	 */
	public JMenu CreateMenu(JMenu menuBar, String label, String mnemonic, Font font)
	{
		// Submenu overload. It has no state-change override, so it keeps the default border and
		// opacity.
		JMenu menu = new JMenu(label);
		menuBar.add(menu);
		
		if (mnemonic != null)
		{
			char ch = getMnemonic(mnemonic);
			menu.setMnemonic(ch);
		}
		
		menu.setFont(font);
		menu.setUI(new MyJMenuUI());

		return menu;
	}	
	
	/**
     * Creates a JMenuItem and adds it to a JMenu.
     * @param menu The JMenu to which this menu item will be added
     * @param label The text label of the menu item
     * @param mnemonic The keyboard mnemonic for the menu item
     * @param accessibleDescription The accessible description of the menu item
     * @param action The action listener to be invoked when the menu item is selected
     * @param cursor Whether to set a custom cursor for this menu item
     * @param bgColor The background color of this menu item
     * @param font The font to be used for the menu item text
     * @param icon An optional icon for the menu item
     * @return A new JMenuItem instance added to the specified JMenu
     */
	public JMenuItem CreateMenuItem(JMenu menu, String label, String mnemonic, String accessibleDescription, Action action,
			boolean cursor, Color bgColor, Font font, ImageIcon icon)
	{
		// Set globally before the item is constructed so the new item picks it up. Items created
		// later elsewhere also get this colour until the next call.
		UIManager.put("MenuItem.background", bgColor);
		JMenuItem mi = new JMenuItem(label);
		mi.getAccessibleContext().setAccessibleDescription(accessibleDescription);
		
		if(icon != null)
			mi.setIcon(icon);
		
		if (mnemonic != null)
		{				
			char ch = getMnemonic(mnemonic);
			mi.setMnemonic(ch);
		}
		if (cursor)
			mi.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		mi.addActionListener(action);
		mi.setFont(font);
		menu.add(mi);

		return mi;
	}

	/**
	 * Creates a JButton with icon and action listener, adds it to the specified toolbar.
	 * @param menu The JToolBar to which the button will be added
	 * @param label The text label of the button
	 * @param mnemonic The keyboard mnemonic for the button
	 * @param action The action listener to be invoked when the button is clicked
	 * @param mAction The mouse listener for handling mouse events on the button
	 * @param cursor Whether to set a hand cursor for the button
	 * @param icon The icon to display for the button in its normal state
	 * @param iconRoll The icon to display for the button when it is hovered over
	 * @param group The ButtonGroup to which this button will belong
	 * @param font The font to be used for the button label
	 * @return The created JButton instance added to the specified toolbar
	 */
	public JButton createToolbar(JToolBar menu, String label, String mnemonic, Action action, MouseListener mAction,
			boolean cursor,
			ImageIcon icon, ImageIcon iconRoll, ButtonGroup group, Font font)
	{
		// Container.add returns the component passed in, so the cast always holds.
		JButton mi = (JButton) menu.add(new JButton(label, icon));

		if (mnemonic != null)
			mi.setMnemonic(getMnemonic(mnemonic));
		if (cursor)
			mi.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		if(iconRoll != null)
			mi.setRolloverIcon(iconRoll);

		mi.addActionListener(action);
		mi.setRolloverEnabled(true);
		mi.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		// With the border and content area not painted, only the icon, rollover icon and label
		// show.
		mi.setBorderPainted(false);
		mi.setContentAreaFilled(false);
		mi.setIconTextGap(0);
		// The label doubles as the component name.
		mi.setName(label);
		mi.addMouseListener(mAction);
		mi.setFont(font);
		// group must not be null.
		group.add(mi);
		
        return mi;
    }
	
	/**
	 * Creates a JToggleButton with icon and action listener, adds it to the specified toolbar.
	 * @param menu The JToolBar to which the button will be added
	 * @param label The text label of the button
	 * @param mnemonic The keyboard mnemonic for the button
	 * @param action The action listener to be invoked when the button is clicked
	 * @param mAction The mouse listener for handling mouse events on the button
	 * @param cursor Whether to set a hand cursor for the button
	 * @param icon The icon to display for the button
	 * @param tooltip The tooltip text to display for the button
	 * @param group The ButtonGroup to which this button will belong
	 * @param font The font to be used for the button label
	 * @param bg The color passed to the button UI
	 * @return The created JToggleButton instance added to the specified toolbar
	 */
	public JToggleButton createButtonToolbar(JToolBar menu, String label, String mnemonic, Action action, MouseListener mAction,
			boolean cursor, ImageIcon icon, String tooltip, ButtonGroup group, Font font, Color bg)
	{
		JToggleButton mi = (JToggleButton) menu.add(new JToggleButton(label, icon));

		if (mnemonic != null)
		{				
			char ch = getMnemonic(mnemonic);
			mi.setMnemonic(ch);
		}
		if (cursor)
			mi.setCursor(new Cursor(Cursor.HAND_CURSOR));

		// tooltip must not be null; an empty string means no tooltip.
		if (!tooltip.equals(""))
			mi.setToolTipText(tooltip);

		mi.setRolloverEnabled(true);
		mi.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		mi.setIconTextGap(3);
		mi.setUI(new BlueishButtonUI(bg));
		mi.setFont(font);
		mi.addActionListener(action);
		group.add(mi);
		
        return mi;
    }
	
	/**
	 * Creates a JToolBar with specified background color and margin, sets it to non-opaque, and applies a custom UI.
	 * @param bgColor The background color of the toolbar
	 * @return The created JToolBar instance
	 */
	public JToolBar createJToolBar(Color bgColor)
	{
		JToolBar tb = new JToolBar();
		// Leaves 5 px of space at the left and right ends.
		tb.setMargin(new Insets(0, 5, 0, 5));
		tb.setBackground(bgColor);
        // Non-opaque, so Swing does not fill the background itself. The colour above shows only if
        // the UI paints it.
        tb.setOpaque(false);
        tb.setUI(new MyJToolbarUI());
        
        return tb;
	}
	
	/**
     * Returns the first character of the provided string as a mnemonic.
     * @param mnemonic The String is processed by taking its first character
     * @return The first character of the String as a mnemonic character
     */
	public char getMnemonic(String mnemonic)
	{
		// Takes only the first character, e.g. "Save" gives 'S'. An empty string throws
		// StringIndexOutOfBoundsException.
		return mnemonic.charAt(0);
	}
}
