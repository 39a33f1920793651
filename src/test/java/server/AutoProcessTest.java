/*
 * Tests the automatic ID-table cycle against a fresh database holding three doors. The first test
 * runs a full cycle in which the program sends queued IDs to a TaffCommServer process and records
 * its answers. It reads that process's standard output as the frames received and drives the GUI
 * through connect, the result panel and disconnect. The direct DBManager tests check how answers
 * and earlier runs set each door's status, and the last test checks the HH:mm window that limits
 * when cycles run.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import server.base.ConnectionDB;
import server.base.DBManager;
import server.gui.GuiCenter;
import server.util.StringUtil;
import utility.textPaneUI.MyJTextPane;

/** The automatic ID-table cycle, with the TAFF communication stand-in of stubs/ listening. */
public class AutoProcessTest {
	/**
	 * The expected frames and result rows use these exact zero-padded strings.
	 */
	private static final String IP1 = "192.168.001.010", IP2 = "192.168.001.011";
	/**
	 * Today in the auto_date format; queued rows and expected result rows both use it.
	 */
	private final String today = StringUtil.getFormatDFileW(new Date());

	@Before
	public void setUp() throws Exception {
		createDatabase();
		door("0001", IP1, "Front", "1");
		door("0002", IP2, "Back", "1");
		// The third door's last field is "2", and the test expects neither a frame nor a result
		// row for it.
		door("0003", "192.168.001.012", "Gate", "2");
	}

	private void queue(String id, String duty) throws Exception {
		// status_no holds the duty; the first test treats the duty 2 rows leaving this table as
		// the batch being handled.
		sql("insert into proc_auto_idtables (idcard, auto_date, status_no) values (?, ?, ?)", id, today, duty);
	}

	private static boolean autoProcessRunning() {
		// Finds a live AutoProcessThread among all JVM threads, since the test holds no reference
		// to the thread the program starts.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof AutoProcessThread && t.isAlive());
	}

	@Test
	public void cycleSendsTheQueuedIDsToEachDoorAndMarksTheAnswers() throws Exception {
		queue("1002", "2");
		queue("1003", "2");
		// A window from 00:00 to 23:59 and a one-minute interval make a cycle due about a minute
		// after connecting at almost any time of day.
		writeIni("Server", "SERVER_PORT", "5000", "AutoProcess", "ADD_DEL_ID_TIME1", "00:00", "AutoProcess", "ADD_DEL_ID_TIME2",
				"23:59", "AutoProcess", "ADD_DEL_ID_INTERVAL_MINUTE", "1");
		// Runs stubs/TaffCommServer.java on port 5002 with the test database's name and
		// credentials, merging its error output into the standard output the test reads.
		Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				new File(BASEDIR, "stubs/TaffCommServer.java").getPath(), "5002", "localhost", DB, "root", "").redirectErrorStream(true)
				.start();
		List<String> frames = Collections.synchronizedList(new ArrayList<String>());
		BufferedReader stubOut = new BufferedReader(new InputStreamReader(stub.getInputStream()));
		// Blocks until the first line arrives, so the program does not connect before the listener
		// is up.
		assertTrue(stubOut.readLine().contains("listening on 5002"));
		// Later output lines are collected on a background thread; the list is synchronized
		// because the test thread reads it at the same time.
		new Thread(() -> stubOut.lines().forEach(frames::add)).start();
		try {
			GuiCenter gui = program();
			// Connecting with the flag true is expected to start the automatic-process thread.
			new ConnectionDB(gui, true);
			assertTrue(autoProcessRunning());

			// The first cycle, duty 2, comes after one minute and waits 10 s for the answers.
			waitFor("duty 2 batch handled", 120000, () -> {
				try {
					// SQL errors count as not done yet, so the wait keeps retrying.
					return rows("select * from proc_auto_idtables where status_no = ?", "2").isEmpty();
				} catch (Exception e) {
					return false;
				}
			});
			// Twelve digits, then the local address with its dots escaped for the regex.
			String refcode = "\\d{12}" + StringUtil.formatIpAddress(StringUtil.getIpAddress()).replace(".", "\\.");
			assertEquals(2, frames.size());
			// Each frame is "$47", the door address, "=", the reference, then "222", the
			// comma-separated IDs and "#", in door order.
			assertTrue(frames.get(0), frames.get(0).matches("Frame \\$47" + IP1 + "=" + refcode + "2221002,1003#"));
			assertTrue(frames.get(1), frames.get(1).matches("Frame \\$47" + IP2 + "=" + refcode + "2221002,1003#"));
			// One row per door, with command 47, duty 2, today twice and status 1; dbresult is
			// expected to be empty once the answers are read.
			assertEquals(Arrays.asList(Arrays.asList(IP1, "47", "2", today, today, "1"), Arrays.asList(IP2, "47", "2", today, today, "1")),
					rows("select * from proc_auto_idtables_result order by ip_address"));
			assertEquals(0, rows("select * from dbresult").size());

			gui.CallPanelProcessResult();
			MyJTextPane process = find(gui.getFrame(), MyJTextPane.class, p -> p.isShowing());
			String text = process.getText();
			assertTrue(text.contains("[Auto Process] Open Socket port : 5002"));
			assertTrue(text.contains("[Auto Process] Set ID Tables 2 [0001 : " + IP1 + "]=2221002,1003"));
			assertTrue(text.contains("[Auto Process] Set ID Tables 2 [0002 : " + IP2 + "]=2221002,1003"));
			assertTrue(text.contains("[Auto Process] Close Socket port : 5002"));

			// The next cycle, duty 1, has nothing queued: no frame is sent.
			waitFor("duty 1 cycle", 90000, () -> process.getText().contains("[Auto Process] No Data Send Request Flag 1"));
			assertEquals(2, frames.size());

			// Disconnect stops the thread within about a second.
			gui.getServM().CloseSocket();
			waitFor("thread stopped", 2000, () -> !autoProcessRunning());
		} finally {
			// Destroyed in finally so the server process does not outlive a failed test.
			stub.destroy();
		}
	}

	@Test
	public void onlyAnswersOneMarkADoorDone() throws Exception {
		queue("1001", "1");
		DBManager db = connectedDb();
		db.create_proc_auto_idtables_result();
		// Both doors get the same duty 1 payload, "111" followed by the ID.
		assertEquals("1111001", db.getAddDelIDProcess(IP1, "47", "1"));
		assertEquals("1111001", db.getAddDelIDProcess(IP2, "47", "1"));
		// Two answers under one running code: the first door answered "1", the second "0".
		sql("insert into dbresult (running_code, ip_address, act_request, act_response) values (?, ?, ?, ?), (?, ?, ?, ?)", "RC", IP1,
				"47", "1", "RC", IP2, "47", "0");
		// Each door's status is expected to follow its own answer, and the dbresult rows to be
		// deleted.
		assertTrue(db.checkProcessResult("RC", "1"));
		assertEquals(Arrays.asList(Arrays.asList("1"), Arrays.asList("0")),
				rows("select status from proc_auto_idtables_result order by ip_address"));
		assertEquals(0, rows("select * from dbresult").size());
	}

	@Test
	public void noIDsQueuedSinceTheDoorsLastRunGivesNoData() throws Exception {
		queue("1001", "2");
		DBManager db = connectedDb();
		db.create_proc_auto_idtables_result();
		// A previous run for the first door dated after today's queue entry leaves it nothing new
		// to send, so it gets null, while the second door gets the queued ID.
		db.insert_proc_auto_idtables_result(IP1, "47", "2", "2999-01-01", "2999-01-01", "0");
		assertEquals(null, db.getAddDelIDProcess(IP1, "47", "2"));
		assertEquals("2221001", db.getAddDelIDProcess(IP2, "47", "2"));
		assertEquals(Arrays.asList(Arrays.asList("1"), Arrays.asList("0")),
				rows("select status from proc_auto_idtables_result order by ip_address"));
	}

	@Test
	public void cyclesRunOnlyInsideTheTimeWindow() {
		// Both ends are expected to count as inside the window, and one minute past either end as
		// outside.
		assertTrue(StringUtil.compareTime("01:00", "02:00", "01:00"));
		assertTrue(StringUtil.compareTime("01:00", "02:00", "02:00"));
		assertFalse(StringUtil.compareTime("01:00", "02:00", "00:59"));
		assertFalse(StringUtil.compareTime("01:00", "02:00", "02:01"));
		// The full-day window is expected to be active whenever the test runs.
		assertTrue(StringUtil.checkTimeActiveProcess("00:00", "23:59"));
	}
}
