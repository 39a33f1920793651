/*
 * Renders each cell with the default renderer, then centres it and forces the given font; the
 * model passed to the constructor is not used.
 */
package utility.tableUI;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Draws a cell's value centred in the given font.
 */
public class PanelTableCellCenterRenderer extends DefaultTableCellRenderer
{
	private Font font;

	public PanelTableCellCenterRenderer(TableModel model, Font font)
	{
		this.font = font;
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Set after the super call, which sets the table's font, so the chosen font wins on every
		// cell.
		setFont(font);
		return this;
	}
}
