package utility.buttonUI;

import java.awt.Cursor;
import java.net.URL;

import javax.swing.JButton;

/**
 * A button drawn as an underlined link; the caller's listener opens it.
 */
public class JLinkButton extends JButton
{
	public JLinkButton(String text, URL url)
	{
		super("<html><u>" + text + "</u></html>");
		if (url != null)
			setToolTipText(url.toString());
		setBorderPainted(false);
		setContentAreaFilled(false);
		setMargin(new java.awt.Insets(0, 0, 0, 0));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
