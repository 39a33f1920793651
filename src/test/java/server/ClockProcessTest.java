/*
 * Runs the clock process with RESET_APP set to 2 on a connected program and watches the process
 * pane. It waits first for the socket close and the database disconnect, then for a second connect
 * message. In each state, isConnect and the server icon's tooltip must match.
 */
package server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import server.base.ConnectionDB;
import server.center.ClockProcess;
import server.gui.GuiCenter;
import utility.textPaneUI.MyJTextPane;

/** The clock process in mode 2: it closes the server side at the scheduled minute and reopens it. */
public class ClockProcessTest {

	@Test
	public void modeTwoClosesTheServerAndReopensItAMinuteLater() throws Exception {
		createDatabase();
		door("0001", "192.168.001.010", "Front", "1");
		writeIni("AutoProcess", "RESET_APP", "2");
		GuiCenter gui = program();
		new ConnectionDB(gui, true);
		// The process pane has to be shown before it can be found, since find only matches a pane
		// that is showing.
		SwingUtilities.invokeAndWait(gui::CallPanelProcessResult);
		MyJTextPane process = find(gui.getFrame(), MyJTextPane.class, p -> p.isShowing());

		new ClockProcess(gui.getFileIO().getResetApp(), gui).start();
		// The first action comes at the start's minute + 2.
		waitFor("closed", 200000, () -> process.getText().contains("##### Close Socket #####"));
		waitFor("disconnected", 5000, () -> process.getText().contains("Disconnect Database Complete"));
		assertFalse(gui.isConnect());
		assertNotNull(find(gui.getFrame(), JLabel.class, l -> "Server Disconnect".equals(l.getToolTipText())));

		// Reopening is detected when the connect message appears a second time: its first and last
		// positions differ only once two copies exist.
		waitFor("reopened", 90000, () -> process.getText().indexOf("Connect Database Complete")
				!= process.getText().lastIndexOf("Connect Database Complete"));
		assertTrue(gui.isConnect());
		assertNotNull(find(gui.getFrame(), JLabel.class, l -> "Server Connected".equals(l.getToolTipText())));
	}
}
