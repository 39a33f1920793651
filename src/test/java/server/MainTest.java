/*
 * Starts the program through Main as the packaged jar does. The tests run in name order. In a_, a
 * child JVM holds the single-instance lock while a second start in this JVM is refused. b_ starts
 * only after that child has been destroyed. setUp creates the database, one door and a default INI
 * once for both tests.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.util.LabelUtil;
import utility.textPaneUI.MyJTextPane;

/** Starting the program through Main, as "java -jar" does. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {

	@BeforeClass
	public static void setUp() throws Exception {
		createDatabase();
		door("0001", "192.168.001.010", "Front door", "1");
		writeIni();
	}

	/** While another run holds the lock, a start shows the error dialog and builds nothing else. */
	@Test
	public void a_secondStartIsRefused() throws Exception {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "server.Main");
		Process first = pb.redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(first.getInputStream()));
			String line;
			// Reads the child's merged output until it reports the database connected; a null line
			// means the child ended first, and the assertion below then fails.
			while ((line = out.readLine()) != null && !line.contains("Connect Database Complete"))
				;
			assertNotNull("the first run connected", line);

			AtomicBoolean returned = new AtomicBoolean();
			// Main.main runs on its own thread because the error dialog blocks it until OK is
			// pressed.
			Thread second = new Thread(() -> {
				Main.main(new String[0]);
				returned.set(true);
			});
			second.start();
			Window error = waitWindow("Error");
			JOptionPane pane = find(error, JOptionPane.class, p -> true);
			assertTrue(pane.getMessage().toString().startsWith("Only 1 instance of application can run."));
			press(error, "OK");
			second.join(5000);
			// The flag is set only once Main.main has come back after the refusal.
			assertTrue(returned.get());
			assertNull("no main window", window(LabelUtil.project_name));
		} finally {
			first.destroy();
			first.waitFor();
		}
	}

	/** Once the first run has ended, a start opens the main window and connects the database. */
	@Test
	public void b_startConnectsTheDatabase() throws Exception {
		Main.main(new String[0]);

		JFrame frame = (JFrame) waitWindow(LabelUtil.project_name);
		// The menus are checked in order, and two of the expected labels carry a trailing space.
		List<JMenu> menus = findAll(frame, JMenu.class, m -> true);
		assertEquals("File", menus.get(0).getText());
		assertEquals("Utility", menus.get(1).getText());
		assertEquals("Setup ", menus.get(2).getText());
		assertEquals("Help ", menus.get(3).getText());
		assertNotNull(find(frame, JToggleButton.class, b -> b.getText().equals("Data Process") && b.isSelected()));
		assertNotNull(find(frame, JToggleButton.class, b -> b.getText().equals("TAFF Connection")));
		// The wait dialog titled Title must be gone once startup has finished.
		assertNull("the wait dialog closed", window("Title"));
		MyJTextPane process = find(frame, MyJTextPane.class, p -> p.isShowing());
		assertTrue(process.getText().contains("Connect Database Complete"));
		assertNotNull("connected icon", find(frame, JLabel.class, l -> "Server Connected".equals(l.getToolTipText())));
		assertFalse(process.getText().contains("Fail"));
	}
}
