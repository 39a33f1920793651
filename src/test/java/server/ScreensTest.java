/*
 * Drives the screens reached from the main window through their buttons and dialogs, as a user
 * would. It covers the configuration panel's connect and disconnect paths, the log viewer's date
 * choices, the about box and the exit confirmation. Each test builds a fresh program on the
 * database made once in setUp, writes the INI it needs and waits for visible results with waitFor.
 * Calls that change Swing components go through invokeAndWait, so they run on the event thread
 * before the test reads anything back.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import server.base.ConnectionDB;
import server.file.INIFile;
import server.gui.GuiCenter;
import server.gui.SystemConfigurationPanel;
import server.util.LabelUtil;
import utility.calendarLog.JCalendarPanel;
import utility.textPaneUI.MyJTextPane;

/** The screens reached from the main window, used as a user uses them. */
public class ScreensTest {

	@BeforeClass
	public static void setUp() throws Exception {
		createDatabase();
		door("0001", "192.168.001.010", "Front", "1");
	}

	/**
	 * Switches the main window to the process panel first, since find only matches a pane that is
	 * showing.
	 */
	private static MyJTextPane processPane(GuiCenter gui) throws Exception {
		SwingUtilities.invokeAndWait(gui::CallPanelProcessResult);
		return find(gui.getFrame(), MyJTextPane.class, p -> p.isShowing());
	}

	private static int count(String text, String part) {
		// Counts occurrences by splitting. The limit -1 keeps trailing empty parts, so text ending
		// in the part still counts: splitting aXbX on X gives three parts and a count of 2, where
		// the default limit would give 1.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static void setText(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	@Test
	public void systemConfigurationConnectsSavesAndDisconnects() throws Exception {
		// This INI password makes the first connect fail; the panel later shows it as wrong.
		writeIni("DataBase", "PASSWORD", "d3Jvbmc=");
		GuiCenter gui = program();
		// The connect runs on another thread because it shows an error dialog that the test must
		// answer.
		new Thread(() -> new ConnectionDB(gui, true)).start();
		press(waitWindow(LabelUtil.titleDlgErrorDB), "OK");
		MyJTextPane process = processPane(gui);
		waitFor("failed connect ends", 10000, () -> process.getText().contains("Connect Database Fail Exception"));
		SwingUtilities.invokeAndWait(gui::CallPanelSystemConfig);

		SystemConfigurationPanel panel = find(gui.getFrame(), SystemConfigurationPanel.class, p -> p.isShowing());
		// The text fields come in panel order: host, database, user, password.
		List<JTextField> fields = findAll(panel, JTextField.class, f -> true);
		assertEquals("localhost", fields.get(0).getText());
		assertEquals(DB, fields.get(1).getText());
		assertEquals("root", fields.get(2).getText());
		assertEquals("wrong", fields.get(3).getText());
		File ini = new File(gui.getFileIO().getFileINI());

		// Cancel only closes the question.
		setText(fields.get(3), "");
		// The cleared password is not saved because Cancel is pressed, as the unchanged INI value
		// confirms.
		press(panel, "Connect");
		press(waitWindow(LabelUtil.titleDlgConfirmConnection), "Cancel");
		waitFor("question closed", 5000, () -> window(LabelUtil.titleDlgConfirmConnection) == null);
		assertEquals("d3Jvbmc=", new INIFile(ini.getPath()).getStringProperty("DataBase", "PASSWORD"));
		assertFalse(gui.isConnect());

		// Yes saves the fields and connects with them; AUTO_START 1 also starts the auto process.
		press(panel, "Connect");
		press(waitWindow(LabelUtil.titleDlgConfirmConnection), "Yes");
		waitFor("connected", 30000, () -> process.getText().contains("Connect Database Complete"));
		// The empty password typed earlier is now saved, and the fields lock while connected.
		assertEquals("", new INIFile(ini.getPath()).getStringProperty("DataBase", "PASSWORD"));
		assertTrue(gui.isConnect());
		assertFalse(fields.get(0).isEditable());
		// The panel swaps its button once more on the event thread after the wait dialog closes.
		waitFor("Disconnect button", 5000, () -> find(panel, AbstractButton.class, b -> "Disconnect".equals(b.getText())) != null);
		assertTrue(process.getText().contains("Open AutoProcessThread port"));

		// Disconnect asks first, then stops the auto process and the database.
		SwingUtilities.invokeAndWait(gui::CallPanelSystemConfig);
		press(panel, "Disconnect");
		press(waitWindow(LabelUtil.titleDlgConfirmDis), "Yes");
		// Connect comes back enabled only after the disconnect completes, and the fields become
		// editable again.
		waitFor("Connect button back", 10000, () -> find(panel, AbstractButton.class, b -> "Connect".equals(b.getText()) && b.isEnabled()) != null);
		assertFalse(gui.isConnect());
		assertTrue(process.getText().contains("Disconnect Database Complete"));
		assertTrue(fields.get(0).isEditable());

		// No puts the INI's values back and connects with those.
		SwingUtilities.invokeAndWait(gui::CallPanelSystemConfig);
		// An unreachable host is typed in; No discards it and restores the INI values before
		// connecting.
		setText(fields.get(0), "no-such-host");
		press(panel, "Connect");
		press(waitWindow(LabelUtil.titleDlgConfirmConnection), "No");
		waitFor("connected again", 30000, () -> count(process.getText(), "Connect Database Complete") == 2);
		assertEquals("localhost", fields.get(0).getText());
		assertEquals("localhost", new INIFile(ini.getPath()).getStringProperty("DataBase", "SERVER_HOST"));
		gui.getServM().CloseSocket();
	}

	@Test
	public void viewLogShowsTodaysLogAndAnEarlierDaysArchive() throws Exception {
		writeIni();
		GuiCenter gui = program();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		String logDir = gui.getFileIO().getCurPath() + "LOG\\";
		String y = String.format("%tY", day);
		// Yesterday's archive goes under a folder named by its year, as
		// AutoIDTables-year-month-day.log.
		Files.write(new File(logDir + y + "\\AutoIDTables-" + String.format("%tF", day) + ".log").toPath(), "archived line\n".getBytes());

		press(gui.getFrame(), "View Log");
		Window dialog = waitWindow(LabelUtil.menuViewLog);
		MyJTextPane pane = find(dialog, MyJTextPane.class, p -> true);
		assertTrue(pane.getText().contains("Load CONFIG.INI Success"));
		// The label shows today as day, full month name and year in US English.
		assertNotNull(find(dialog, JLabel.class, l -> l.getText().equals(String.format(Locale.US, "%1$td %1$tB %1$tY", Calendar.getInstance()))));

		JSpinner spinner = find(dialog, JSpinner.class, s -> true);
		SwingUtilities.invokeAndWait(() -> spinner.setValue(day.getTime()));
		// Choosing yesterday replaces the pane's text with the archive's exact contents.
		assertEquals("archived line\n", pane.getText());

		// The calendar popup: a day with no log leaves the pane empty.
		AbstractButton open = find(dialog, AbstractButton.class, b -> "open calendar".equals(b.getToolTipText()));
		SwingUtilities.invokeAndWait(open::doClick);
		JCalendarPanel calendar = find(dialog, JCalendarPanel.class, c -> true);
		// The popup's day chooser is set to the day before yesterday, which has no log.
		SwingUtilities.invokeAndWait(() -> {
			Calendar earlier = (Calendar) day.clone();
			earlier.add(Calendar.DATE, -1);
			calendar.setCalendar(earlier);
			calendar.getDayChooser().setDay(earlier.get(Calendar.DATE));
		});
		assertEquals("", pane.getText());

		// A day whose log cannot be opened (here a folder in its place) also leaves the pane empty.
		day.add(Calendar.DATE, -2);
		new File(logDir + String.format("%tY", day) + "\\AutoIDTables-" + String.format("%tF", day) + ".log").mkdirs();
		SwingUtilities.invokeAndWait(() -> spinner.setValue(day.getTime()));
		assertEquals("", pane.getText());
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	public void aboutShowsTheProgramAndCloses() throws Exception {
		writeIni();
		GuiCenter gui = program();
		press(gui.getFrame(), LabelUtil.titleDlgAbout);
		Window about = waitWindow(LabelUtil.titleDlgAbout);
		assertNotNull(find(about, JLabel.class, l -> l.getText().equals(LabelUtil.project_name)));
		assertNotNull(find(about, JLabel.class, l -> l.getText().equals(LabelUtil.project_name + " " + LabelUtil.project_version)));
		assertNotNull(find(about, JLabel.class, l -> l.getText().equals("Build: 07/11/2017")));
		press(about, "Close");
		waitFor("closed", 5000, () -> !about.isShowing());
	}

	private static Window confirmExit(GuiCenter gui, String comment) throws Exception {
		press(gui.getFrame(), "Exit");
		return comment(waitWindow(LabelUtil.titleDlgConfirmExit), comment);
	}

	@Test
	public void exitNeedsACommentAndIsRefusedWhileProcessing() throws Exception {
		writeIni();
		GuiCenter gui = program();
		Window dialog = confirmExit(gui, "  ");
		// A comment of only spaces counts as none, so Yes stays disabled.
		assertFalse(find(dialog, AbstractButton.class, b -> "Yes".equals(b.getText())).isEnabled());
		press(dialog, "No");
		waitFor("closed", 5000, () -> !dialog.isShowing());

		// Each entry puts the program into one busy state: a template upload pending, an ID upload
		// pending, or processing on.
		Runnable[] busy = { () -> gui.AddIPForUploadTPL("192.168.1.10"), () -> gui.AddIPForUploadID("192.168.1.10"),
				() -> gui.setProcess(true) };
		for (Runnable state : busy) {
			// All three states are cleared before each run, so only the state under test is
			// active.
			gui.RemoveIPForUploadTPL("192.168.1.10");
			gui.RemoveIPForUploadID("192.168.1.10");
			gui.setProcess(false);
			state.run();
			press(confirmExit(gui, "end of day"), "Yes");
			// While busy, the program answers Yes with an Exit Error dialog and keeps its window,
			// and the confirmation is gone afterwards.
			press(waitWindow("Exit Error"), "OK");
			waitFor("error closed", 5000, () -> window("Exit Error") == null);
			assertTrue(gui.getFrame().isShowing());
			assertNull(window(LabelUtil.titleDlgConfirmExit));
		}
	}
}
