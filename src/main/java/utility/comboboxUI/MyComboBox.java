/*
 * Builds a white string combo box from the items and font; given an arrow icon, it swaps in a
 * basic UI whose arrow button shows that icon on white.
 */
package utility.comboboxUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * A combo box whose arrow button shows the given icon.
 */
public class MyComboBox extends JComboBox<String>
{
	public MyComboBox(String[] items, final ImageIcon arrow, Font font)
	{
		super(items);
		setFont(font);
		setBackground(Color.WHITE);
		// With a null icon, the look and feel's own UI and arrow stay in place.
		if (arrow != null)
		{
			setUI(new BasicComboBoxUI()
			{
				protected JButton createArrowButton()
				{
					JButton button = new JButton(arrow);
					button.setBackground(Color.WHITE);
					return button;
				}
			});
		}
	}
}
