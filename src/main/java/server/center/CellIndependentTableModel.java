package server.center;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Model filled from arrays, with every cell read-only.
 */
public class CellIndependentTableModel extends DefaultTableModel implements TableModel
{
	public CellIndependentTableModel(Object[][] data, Object[] columnNames)
	{
		// DefaultTableModel copies the arrays into vectors, so later changes to the arrays do not
		// show in the table.
		setDataVector(data, columnNames);
	}
	
	/**
     * Returns the class of the value in the cell at `row` and `col`.
     * Column 3 always reports ImageIcon; empty cells report Object.
     * @param row the row index
     * @param col the column index
     * @return the class of the cell value
     */
	@SuppressWarnings("rawtypes")
	public Class getCellClass(int row, int col)
	{
		Object obj = getValueAt(row, col);

		if (col == 3)
			return ImageIcon.class;
		else if (obj != null)
			return obj.getClass();
		else
			return Object.class;
	}
	
	/**
     * Returns whether the cell at row and column is editable.
     * @param row the row index
     * @param col the column index
     * @return whether the cell at row and column is editable
     */
	public boolean isCellEditable(int row, int col)
	{
		// Overrides DefaultTableModel's default of true, so no cell editor ever opens.
		return false;
	}
}
