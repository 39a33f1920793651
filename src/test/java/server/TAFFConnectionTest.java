/*
 * Drives the program's GUI over a test database holding three doors, two of them type 1. One test
 * connects and opens View TAFF Connection, then checks the listed rows, the sort on insert and the
 * status update by IP. The other connects with a refused password and checks the error dialog, the
 * panel behind it and the logged failure.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

import server.base.ConnectionDB;
import server.gui.GuiCenter;
import server.gui.SystemConfigurationPanel;
import utility.textPaneUI.MyJTextPane;

/** The TAFF Connection list after a connect, and the program's answer to a failed connect. */
public class TAFFConnectionTest {

	@Before
	public void setUp() throws Exception {
		createDatabase();
		// Doors are inserted out of TAFF ID order, and door 0003 is type 2, so the list's order
		// and its type filter are both tested.
		door("0002", "192.168.001.011", "Back", "1");
		door("0001", "192.168.001.010", "Front", "1");
		door("0003", "192.168.001.012", "Gate", "2");
	}

	private static Object[] row(JTable table, int row) {
		Object[] values = new Object[table.getColumnCount()];
		for (int c = 0; c < values.length; c++)
			values[c] = table.getValueAt(row, c);
		return values;
	}

	@Test
	public void viewTAFFConnectionListsTheTypeOneDoorsInDoorOrder() throws Exception {
		writeIni("Server", "AUTO_START", "0");
		GuiCenter gui = program();
		// Connects on the test thread; with AUTO_START 0 the server socket is only logged as not
		// started.
		new ConnectionDB(gui, true);
		JFrame frame = gui.getFrame();
		press(frame, "View TAFF Connection");
		waitFor("table", 5000, () -> find(frame, JTable.class, t -> t.isShowing()) != null);
		JTable table = find(frame, JTable.class, t -> t.isShowing());

		assertEquals(2, table.getRowCount());
		String log = new String(Files.readAllBytes(new File(gui.getFileIO().getCurPath() + "LOG\\AutoIDTables.tmp").toPath()));
		assertTrue("AUTO_START 0 only logs", log.contains("Serversocket isn't auto start"));
		// No AutoProcessThread may exist while auto start is off.
		assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof AutoProcessThread));
		// The time column is set when the list loads, so it is read back rather than predicted.
		String time = (String) table.getValueAt(0, 6);
		assertEquals(Arrays.asList("1.", "0001", "L0001", "Front", "192.168.001.010", "-", time), Arrays.asList(row(table, 0)));
		assertEquals(Arrays.asList("2.", "0002", "L0002", "Back", "192.168.001.011", "-", time), Arrays.asList(row(table, 1)));

		// A door added later is sorted in by TAFF ID, highest first.
		gui.InsertObjConnectionTable(new Object[] { "3.", "0009", "L0009", "Hall", "192.168.001.019", "-", time });
		assertEquals("0009 0002 0001", table.getValueAt(0, 1) + " " + table.getValueAt(1, 1) + " " + table.getValueAt(2, 1));
		assertEquals("", gui.UpdateStatusConnectionTable("192.168.1.11", "1"));
		assertEquals("1", table.getValueAt(1, 5));
		assertEquals(" , Not Found in TAFF Connection List", gui.UpdateStatusConnectionTable("10.0.0.1", "1"));
	}

	@Test
	public void failedConnectShowsTheErrorOverSystemConfiguration() throws Exception {
		writeIni("DataBase", "PASSWORD", "d3Jvbmc=");
		GuiCenter gui = program();
		// Connecting on its own thread leaves the test free to find and dismiss the error dialog.
		new Thread(() -> new ConnectionDB(gui, true)).start();

		Window error = waitWindow("Error Connect Database");
		assertNotNull(find(gui.getFrame(), SystemConfigurationPanel.class, p -> p.isShowing()));
		press(error, "OK");
		// The failure message is read from the process result panel after the dialog closes.
		gui.CallPanelProcessResult();
		MyJTextPane process = find(gui.getFrame(), MyJTextPane.class, p -> p.isShowing());
		waitFor("fail message", 5000, () -> process.getText().contains("Connect Database Fail Exception : "));
		assertTrue(!gui.isConnect());
	}
}
