/*
 * A JLabel with right-aligned text in plain 11-point Dialog, for captions beside fields.
 */
package utility.labelUI;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A right-aligned field caption.
 */
public class MyLabelUI extends JLabel
{
	public MyLabelUI(String text)
	{
		super(text, JLabel.RIGHT);
		setFont(new Font("Dialog", Font.PLAIN, 11));
	}
}
