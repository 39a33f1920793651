package utility.fieldUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;

/**
 * A password field with a one-pixel line border of the given colour.
 */
public class JPasswordFieldBorder extends JPasswordField
{
	public JPasswordFieldBorder(Color border)
	{
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(border),
				BorderFactory.createEmptyBorder(0, 3, 0, 3)));
	}
}
