package server.center;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Sorts the rows of a table model by one column. Values are compared as Comparable (Strings in
 * the connection table); nulls sort first. The caller fires the table event.
 */
public class SortByDataTable
{
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void sortAllRowsBy(DefaultTableModel model, final int colIndex, final boolean ascending)
	{
		Vector<Vector> data = model.getDataVector();
		Collections.sort(data, new Comparator<Vector>()
		{
			public int compare(Vector a, Vector b)
			{
				Object o1 = a.get(colIndex);
				Object o2 = b.get(colIndex);
				int result;
				if (o1 == null || o2 == null)
					result = (o1 == null) ? ((o2 == null) ? 0 : -1) : 1;
				else
					result = ((Comparable) o1).compareTo(o2);
				return ascending ? result : -result;
			}
		});
	}
}
