package utility.fieldUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * A text field with a one-pixel line border of the given colour.
 */
public class JTextFieldBorder extends JTextField
{
	public JTextFieldBorder(Color border)
	{
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(border),
				BorderFactory.createEmptyBorder(0, 3, 0, 3)));
	}

	public JTextFieldBorder(Color border, Font font)
	{
		this(border);
		setFont(font);
	}
}
