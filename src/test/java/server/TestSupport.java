package server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.base.DBManager;
import server.base.DBParameter;
import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.gui.MainGUI;
import server.file.INIFileManager;
import server.util.LabelUtil;

/**
 * Test helpers: a database of the tests' own made from the shipped schema, the INI of the working
 * directory (target/work), and finding windows and components.
 */
public class TestSupport {
	public static final String DB = "autoidtables_test";
	public static final File BASEDIR = new File(System.getProperty("basedir", "../.."));

	static {
		LabelUtil.setProperties();
	}

	/** Drops and creates the test database, loading schema.sql with the mysql client as the README does. */
	public static void createDatabase() throws Exception {
		run("mysql", "-h127.0.0.1", "-uroot", "-e", "DROP DATABASE IF EXISTS " + DB + "; CREATE DATABASE " + DB);
		ProcessBuilder pb = new ProcessBuilder("mysql", "-h127.0.0.1", "-uroot", DB);
		pb.redirectInput(new File(BASEDIR, "src/main/resources/server/resource/schema.sql"));
		pb.redirectOutput(ProcessBuilder.Redirect.INHERIT).redirectError(ProcessBuilder.Redirect.INHERIT);
		assertTrue("schema loads", pb.start().waitFor() == 0);
	}

	private static void run(String... cmd) throws Exception {
		assertTrue(String.join(" ", cmd), new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start().waitFor() == 0);
	}

	private static Connection connection() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost/" + DB + "?useSSL=false", "root", "");
	}

	public static void sql(String sql, Object... params) throws Exception {
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ps.executeUpdate();
		}
	}

	/** Each row's columns as strings. */
	public static List<List<String>> rows(String sql, Object... params) throws Exception {
		List<List<String>> result = new ArrayList<List<String>>();
		try (Connection c = connection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.add(rs.getString(i));
				result.add(row);
			}
		}
		return result;
	}

	public static void door(String doorId, String ip, String desc, String type) throws Exception {
		sql("insert into dbdoor (door_id, ip_address, en_desc, locate_code, door_type) values (?, ?, ?, ?, ?)", doorId, ip,
				desc, "L" + doorId, type);
	}

	/** A DBManager on the test database, connected the way CheckDBProcess connects it. */
	public static DBManager connectedDb() {
		DBParameter param = new DBParameter();
		param.setDbName(DB);
		DBManager db = new DBManager(param);
		assertTrue(db.ConnectDatabase());
		return db;
	}

	/**
	 * Writes a new INI for the working directory as the program does at start, pointing at the test
	 * database; keyValues are section, key, value triples set on top.
	 */
	public static INIFileManager writeIni(String... keyValues) {
		FileIOManager fileIO = new FileIOManager();
		new File(fileIO.getFileINI()).delete();
		INIFileManager ini = new INIFileManager(fileIO, new DBParameter());
		ini.saveIniValue("DataBase", "DATABASE", DB);
		for (int i = 0; i < keyValues.length; i += 3)
			ini.saveIniValue(keyValues[i], keyValues[i + 1], keyValues[i + 2]);
		return ini;
	}

	/** The program's objects joined as Main joins them, before it connects (new ConnectionDB). */
	public static GuiCenter program() {
		FileIOManager fileIO = new FileIOManager();
		DBParameter dbParam = new DBParameter();
		INIFileManager iniFile = new INIFileManager(fileIO, dbParam);
		DBManager db = new DBManager(dbParam);
		GuiCenter guiCenter = new GuiCenter(fileIO, iniFile, db, dbParam);
		MainGUI mainGUI = new MainGUI(guiCenter);
		guiCenter.ini(new ServerManagement(guiCenter, fileIO, db, mainGUI));
		return guiCenter;
	}

	public static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** The first showing window whose title starts with the text. */
	public static Window window(String titleStart) {
		for (Window w : Window.getWindows()) {
			String title = (w instanceof java.awt.Dialog) ? ((java.awt.Dialog) w).getTitle()
					: (w instanceof java.awt.Frame) ? ((java.awt.Frame) w).getTitle() : null;
			if (w.isShowing() && title != null && title.startsWith(titleStart))
				return w;
		}
		return null;
	}

	public static Window waitWindow(String titleStart) throws InterruptedException {
		waitFor("window " + titleStart, 15000, () -> window(titleStart) != null);
		return window(titleStart);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> findAll(Component root, Class<T> type, Predicate<T> test) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(root) && test.test((T) root))
			result.add((T) root);
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				result.addAll(findAll(c, type, test));
		if (root instanceof javax.swing.JMenu)
			for (Component c : ((javax.swing.JMenu) root).getMenuComponents())
				result.addAll(findAll(c, type, test));
		return result;
	}

	public static <T> T find(Component root, Class<T> type, Predicate<T> test) {
		List<T> all = findAll(root, type, test);
		return all.isEmpty() ? null : all.get(0);
	}

	/** Types a comment into the exit confirmation, as a key release shows it to the dialog. */
	public static Window comment(Window dialog, String comment) throws Exception {
		javax.swing.JTextArea area = find(dialog, javax.swing.JTextArea.class, a -> true);
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			area.setText(comment);
			area.dispatchEvent(new java.awt.event.KeyEvent(area, java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					java.awt.event.KeyEvent.VK_A, 'a'));
		});
		return dialog;
	}

	/** Presses the button with that text in the window or panel, on the event thread. */
	public static void press(Component w, String text) throws Exception {
		javax.swing.AbstractButton b = find(w, javax.swing.AbstractButton.class, x -> text.equals(x.getText()));
		assertTrue("button " + text, b != null);
		javax.swing.SwingUtilities.invokeLater(b::doClick);
	}
}
