package utility.labelUI;

import javax.swing.JLabel;

/**
 * A right-aligned field caption.
 */
public class MyLabelUI extends JLabel
{
	public MyLabelUI(String text)
	{
		super(text, JLabel.RIGHT);
	}
}
