package utility.borderUI;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.MatteBorder;

/**
 * Lines of the given widths around a table's scroll pane.
 */
public class TableBorder extends MatteBorder
{
	public TableBorder(Insets insets)
	{
		super(insets, new Color(122, 138, 153));
	}
}
