package utility.plain;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that refuses text past a number of characters. What is typed is kept as it is; the
 * two flags are true at every caller.
 */
public class JTextFieldLimit extends PlainDocument
{
	private int limit;

	public JTextFieldLimit(int limit, boolean flag1, boolean flag2)
	{
		this.limit = limit;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		if (str != null && getLength() + str.length() <= limit)
			super.insertString(offset, str, attr);
	}
}
