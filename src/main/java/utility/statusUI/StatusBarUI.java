package utility.statusUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Status bar of the main window: the hint of the control under the mouse on the left, the current
 * view's text in the middle, and the connection icon on the right.
 */
public class StatusBarUI extends JPanel
{
	private JLabel mouseText = new JLabel(" ");
	private JLabel totalText = new JLabel(" ", JLabel.CENTER);
	private JLabel iconLabel = new JLabel();

	public StatusBarUI(ImageIcon icon, String text, Font font)
	{
		super(new BorderLayout(5, 0));
		setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		setPreferredSize(new Dimension(0, 24));
		mouseText.setFont(font);
		mouseText.setPreferredSize(new Dimension(250, 20));
		totalText.setFont(font);
		if (icon != null)
			iconLabel.setIcon(icon);
		add(mouseText, BorderLayout.WEST);
		add(totalText, BorderLayout.CENTER);
		add(iconLabel, BorderLayout.EAST);
		setTextTotal(text);
	}

	public void setTextTotal(String text)
	{
		totalText.setText(text);
	}

	public void setTextMounseEvent(String text)
	{
		mouseText.setText(text);
	}

	/** Shows the class-path image at path, with the tooltip. */
	public void ChangeIcon(String path, String tooltip)
	{
		URL url = StatusBarUI.class.getResource(path);
		iconLabel.setIcon((url == null) ? null : new ImageIcon(url));
		iconLabel.setToolTipText(tooltip);
	}

	/** While the mouse is over one of the buttons, its action command is shown. */
	public void registerMouseListener(Component[] components)
	{
		MouseAdapter listener = new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				setTextMounseEvent(((AbstractButton) e.getSource()).getActionCommand());
			}

			public void mouseExited(MouseEvent e)
			{
				setTextMounseEvent("");
			}
		};
		for (Component c : components)
			c.addMouseListener(listener);
	}
}
