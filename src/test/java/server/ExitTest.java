/*
 * Checks that closing the window ends the program, in a separate JVM because the exit ends the
 * whole process. The test runs this class's main in a child Java process with the same class path
 * and waits for it. It then checks the exit code, the released lock file and the comment written
 * to the log.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import server.file.FileIOManager;
import server.util.LabelUtil;

/** Ending the program from the window's close box, in a run of its own. */
public class ExitTest {

	/** The run: start as "java -jar" does, close the window, give a comment and say Yes. */
	public static void main(String[] args) throws Exception {
		Main.main(args);
		JFrame frame = (JFrame) waitWindow(LabelUtil.project_name);
		SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		Window dialog = comment(waitWindow(LabelUtil.titleDlgConfirmExit), "end of day");
		press(dialog, "Yes");
		// Fallback: if Yes has not ended the program within 30 seconds, the run exits with 3, and
		// the test's expectation of 0 then fails.
		Thread.sleep(30000);
		System.exit(3);
	}

	@Test
	public void yesLogsTheCommentAndEndsTheProgram() throws Exception {
		createDatabase();
		writeIni();
		Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"server.ExitTest").inheritIO().start();
		assertTrue(run.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, run.exitValue());
		assertFalse("lock released", new File(LabelUtil.appName + ".lock").exists());
		String log = new String(Files.readAllBytes(new File(new FileIOManager().getCurPath() + "LOG\\AutoIDTables.tmp").toPath()));
		assertTrue(log.contains("Exit Program " + LabelUtil.project_name + " " + LabelUtil.project_version + " Comment:  end of day"));
	}
}
