package server.center;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import server.util.StringUtil;

import utility.tableUI.PanelTableCellCenterRenderer;

/**
 * Table with single-row selection and 20 px rows. Cells are drawn by a centred renderer built on
 * the model.
 */
public class CellIndependentTable extends JTable
{
	private CellIndependentTableModel cTableModel = null;
	/**
	 * Only stored and returned here; the table itself never reads it.
	 */
	private int row = 0;
	
	public CellIndependentTable(CellIndependentTableModel cTableModel)
	{
		super(cTableModel);
		this.cTableModel = cTableModel;
		
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowHeight(20);
		setFillsViewportHeight(true);
	}
	
	/**
     * Sets the current row index.
     * @param row The new row index
     */
	public void setRow(int row) {
		this.row = row;
	}
	
	/**
     * Returns the current row index.
     * @return The current row index
     */
	public int getRow() {
		return row;
	}
	
	/**
     * Initializes column sizes based on the provided type and number of columns.
     * Adjusts the preferred width of each column based on header width and specified cell widths.
     * @param strType The type of columns (e.g., "TAFF")
     * @param col The number of columns
     */
	public void initColumnSizes(String strType, int col)
	{
		TableColumn column = null;
		Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();

		Font fontTxt = StringUtil.angsaNormal11;

		// col must not exceed the number of columns in the column model, or getColumn throws.
		for (int i = 0; i < col; i++)
		{
			column = getColumnModel().getColumn(i);

			column.setCellRenderer(new PanelTableCellCenterRenderer(cTableModel, fontTxt));

			// The header renderer is called with a null table only to measure the header's
			// preferred width.
			comp = headerRenderer.getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);

			headerWidth = comp.getPreferredSize().width;

			// Any type other than "TAFF" keeps cellWidth at 0, so the header width decides.
			// Columns past 5 reuse the previous width.
			if (strType.equals("TAFF"))
			{
				if (i == 0)
					cellWidth = 20;
				else if (i == 1)
					cellWidth = 40;
				else if (i == 2)
					cellWidth = 50;
				else if (i == 3)
					cellWidth = 200;
				else if (i == 4)
					cellWidth = 100;
				else if (i == 5)
					cellWidth = 50;
			}
			// Example: a 35 px header in column 3 gives max(35, 200) = 200.
			column.setPreferredWidth(Math.max(headerWidth, cellWidth));
		}
	}
}
