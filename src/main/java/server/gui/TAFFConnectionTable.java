/*
 * Shows the TAFF connection list in a Swing table and keeps its rows in step with later calls. The
 * constructor takes DBManager from GuiCenter and CreateBody loads rows through getTAFFConnection
 * into the top body panel from guiCenter.getTaffConnection(). The synchronized methods then
 * insert, update, remove or re-stamp rows, finding them by the IP address in column 4 or the
 * location ID in column 2. Insert, update and remove re-sort the model by column 1 through one
 * shared SortByDataTable before notifying listeners.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import server.base.DBManager;
import server.center.CellIndependentTable;
import server.center.CellIndependentTableModel;
import server.center.SortByDataTable;
import server.util.StringUtil;

import utility.borderUI.TableBorder;

public class TAFFConnectionTable
{

	private GuiCenter guiCenter = null;
	private DBManager db = null;
	private SortByDataTable sort = null;

	private Object[][] data = null;

	/**
	 * Other methods use these positions by fixed index: 2 is the location ID, 4 the IP address
	 * matched by getRowCurrent, 5 the status and 6 the update time.
	 */
	private String[] colNames = { "No.", "TAFF ID", "Location ID",
			"Description", "TAFF IP-Address", "Status",
			"Date/Time Update"};
	private CellIndependentTableModel cTableModel = null;
	private CellIndependentTable table = null;

	public TAFFConnectionTable( GuiCenter guiCenter )
	{
		this.guiCenter = guiCenter;
		db = guiCenter.getDb();

		CreateBody();
	}

	public void CreateBody()
	{
		JPanel panel = guiCenter.getTaffConnection().getPanelBodyTop();
		panel.removeAll();

		sort = new SortByDataTable();

		data = db.getTAFFConnection();
		cTableModel = new CellIndependentTableModel(data, colNames);
		table = new CellIndependentTable(cTableModel);
		table.initColumnSizes("TAFF", colNames.length);

		// Set the table header.
		table.getTableHeader().setReorderingAllowed(false);
		// Reordering is turned off just above because every method reads and writes cells by fixed
		// view column index, so a dragged column would make the lookups compare the wrong column.
		JTableHeader header = table.getTableHeader();
		final Font boldFont = header.getFont().deriveFont(Font.BOLD);
		final TableCellRenderer headerRenderer = header.getDefaultRenderer();
		// Wraps the default header renderer: each header cell is drawn as before, then made bold
		// with one pixel of empty space above and below its existing border. The cast assumes that
		// renderer returns a JLabel.
		TableCellRenderer tb = new TableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column)
			{
				Component comp = headerRenderer.getTableCellRendererComponent(
						table, value, isSelected, hasFocus, row, column);
				JLabel cellSpacingLabel = (JLabel) comp;
				cellSpacingLabel.setFont(boldFont);
				cellSpacingLabel.setBorder(new CompoundBorder(
						new EmptyBorder(new Insets(1, 0, 1, 0)),
						cellSpacingLabel.getBorder()));
				return comp;
			}
		};
		header.setDefaultRenderer(tb);

		JScrollPane scrollTable = new JScrollPane(table,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setBorder(new TableBorder(new Insets(0, 0, 1, 0)));
		panel.add(scrollTable, BorderLayout.CENTER);
		panel.invalidate();
		panel.validate();
	}

	/**
	 * Linear scan returning the first view row whose column 4 equals ip exactly, or -1; a null IP
	 * cell throws NullPointerException.
	 */
	private synchronized int getRowCurrent( String ip )
	{
		int row = -1;
		String tmpip = null;
		for( int i = 0; i < table.getRowCount(); i++ )
		{
			tmpip = (String) table.getValueAt(i, 4);
			if( tmpip.equals(ip) )
				return i;
		}

		return row;
	}

	/**
	 * Appends at the model's end, then re-sorts by TAFF ID, so the new row's final index comes
	 * from the sort, not from the insert position.
	 */
	public synchronized void insertObjToConnection( Object[] dataToTable )
	{
		cTableModel.insertRow(table.getRowCount(), dataToTable);
		sort.sortAllRowsBy(cTableModel, 1, false);
		cTableModel.fireTableRowsUpdated(0, table.getRowCount());
	}

	public synchronized void updateObjToConnection( int row,
			Object[] dataToTable )
	{
		// A negative row, such as the -1 from a failed lookup, is ignored.
		if( row >= 0 )
		{
			// Copies only indices 1 to 4, TAFF ID through IP address; the No. column, status
			// column 5, time column 6 and any extra array entries keep their values.
			for( int i = 1; i < dataToTable.length; i++ )
			{
				if( i < 1 || i > 4 ) continue;
				table.setValueAt(dataToTable[i], row, i);
			}
			sort.sortAllRowsBy(cTableModel, 1, false);
			cTableModel.fireTableRowsUpdated(0, table.getRowCount());
		}
	}

	public synchronized void removeObjFromConnection( int row )
	{
		if( row >= 0 )
		{
			cTableModel.removeRow(row);
			sort.sortAllRowsBy(cTableModel, 1, false);
			cTableModel.fireTableRowsDeleted(0, table.getRowCount());
		}
	}

	public synchronized void clearConnectionStatus()
	{
		String tmp = null;
		// The timestamp is taken once, so every reset row gets the same time; only rows whose
		// status is "1" change, to "0".
		String dtCurrentUpdate = StringUtil.getCurrentDateTimeShow();

		for( int i = 0; i < table.getRowCount(); i++ )
		{
			tmp = (String) table.getValueAt(i, 5);
			if( tmp.equals("1") )
			{
				table.setValueAt("0", i, 5);
				table.setValueAt(dtCurrentUpdate, i, 6);
			}
		}
	}

	public synchronized boolean updateConnectionStatus( String ip, String msg )
	{
		boolean result = false;
		try
		{
			// The IP is trimmed and passed through StringUtil.formatIpAddress before the exact
			// match, so column 4 must hold that same form. Any exception, including a null ip, is
			// printed and yields false.
			int row = getRowCurrent(StringUtil.formatIpAddress(ip.trim()));
			if( row >= 0 )
			{
				table.setValueAt(msg, row, 5);
				table.setValueAt(StringUtil.getCurrentDateTimeShow(), row, 6);
				cTableModel.fireTableRowsUpdated(0, table.getRowCount());
				result = true;
			}
		} catch( Exception e )
		{
			e.printStackTrace();
		}
		return result;
	}

	public synchronized void updateLocationIDToConnection( String old_id,
			String new_id )
	{
		String tmp_location_id;
		for( int i = 0; i < table.getRowCount(); i++ )
		{
			tmp_location_id = null;
			tmp_location_id = (String) table.getValueAt(i, 2);
			if( tmp_location_id == null ) continue;
			tmp_location_id = tmp_location_id.trim();

			// old_id is compared with the trimmed cell text but is not trimmed itself; null cells
			// are skipped and every matching row changes.
			if( tmp_location_id.equals(old_id) )
			{
				table.setValueAt(new_id, i, 2);
			}
		}
		cTableModel.fireTableRowsUpdated(0, table.getRowCount());
	}

	// -------------------------------------------------------------------------
	// Method : getData
	// Description : get data
	// -------------------------------------------------------------------------
	public synchronized Object[][] getData()
	{
		return data;
	}

	// -------------------------------------------------------------------------
	// Method : setData
	// Description : set data
	// -------------------------------------------------------------------------
	public synchronized void setData( Object[][] data )
	{
		// Only the field changes; the model and table built by CreateBody are not rebuilt from it.
		this.data = data;
	}

}
