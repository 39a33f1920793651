/*
 * Appends text at the end of the document in the pane's attributes. When maxLines is positive, it
 * trims whole lines from the top so the pane holds a bounded amount of output.
 */
package utility.textPaneUI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Read-only text pane that text is appended to. With maxLines above zero the oldest lines are
 * dropped past that many; -1 keeps every line.
 */
public class MyJTextPane extends JTextPane
{
	private int maxLines;
	private SimpleAttributeSet attrs = new SimpleAttributeSet();

	public MyJTextPane(int fontSize, Color foreground, int maxLines)
	{
		this.maxLines = maxLines;
		setEditable(false);
		setFont(new Font("monospaced", Font.PLAIN, fontSize));
		if (foreground != null)
			StyleConstants.setForeground(attrs, foreground);
	}

	public void Display(String text)
	{
		Document doc = getDocument();
		try
		{
			doc.insertString(doc.getLength(), text, attrs);
			Element root = doc.getDefaultRootElement();
			// The root has one element per line plus one for the empty line after a final newline,
			// hence the comparison with maxLines + 1.
			if (maxLines > 0 && root.getElementCount() > maxLines + 1)
			{
				// With maxLines 3 and lines a, b, c and d ending in a newline, there are five
				// elements, so index 0 is chosen and "a\n" is removed, leaving b, c and d.
				Element last = root.getElement(root.getElementCount() - maxLines - 2);
				doc.remove(0, last.getEndOffset());
			}
		}
		catch (BadLocationException e)
		{
			e.printStackTrace();
		}
	}
}
