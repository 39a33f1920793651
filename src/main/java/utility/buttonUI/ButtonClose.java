package utility.buttonUI;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * The small "x" button of a dialog title.
 */
public class ButtonClose extends JButton
{
	public ButtonClose()
	{
		super("x");
		setFont(new Font("Dialog", Font.BOLD, 11));
		setMargin(new Insets(0, 4, 0, 4));
		setFocusPainted(false);
	}
}
