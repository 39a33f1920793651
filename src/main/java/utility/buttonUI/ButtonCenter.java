package utility.buttonUI;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button with its text and icon centred.
 */
public class ButtonCenter extends JButton
{
	public ButtonCenter(String text, Font font)
	{
		this(text, null, font);
	}

	/** An icon-only button, for example the close box of a panel title. */
	public ButtonCenter(Icon icon, ActionListener action)
	{
		super(icon);
		setMargin(new Insets(0, 0, 0, 0));
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		addActionListener(action);
	}

	public ButtonCenter(String text, Icon icon, Font font)
	{
		super(text, icon);
		setFont(font);
		setHorizontalAlignment(CENTER);
		setMargin(new Insets(0, 2, 0, 2));
		setFocusPainted(false);
	}
}
