/*
 * Exercises DBManager's queries and updates against a freshly created schema with three doors, two
 * readers on the first door, zone groups and two employees. The helpers build the expected
 * layouts: detail gives the 56-character ID part, card gives the 49-character card block, and
 * frame wraps a record in a start sign, CRC and terminator as the ID-table file holds it. Each
 * test uses the connected DBManager made in setUp. setUp also deletes any template file for card
 * 1001, so only the test that writes one sees it.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import server.base.DBManager;
import server.base.DBParameter;
import server.file.FileIOManager;
import server.obj.DBResultObj;
import server.obj.EventActionInfo;
import server.obj.FormatFileID;
import server.util.StringUtil;

/** The data calls of DBManager against the shipped schema, on a DBManager made as the program makes it. */
public class DBManagerTest {
	private static final String IP = "192.168.001.010";
	/**
	 * Fill used where a card has no template file, padded to the same length as the template
	 * written in the ID-table test.
	 */
	private static final String STARS = StringUtil.padStr("", 1652, '*', true);

	private DBManager db;
	private FileIOManager fileIO;

	@Before
	public void setUp() throws Exception {
		createDatabase();
		door("0001", IP, "Front", "1");
		door("0002", "192.168.001.011", "Back", "1");
		door("0003", "192.168.001.012", "Gate", "2");
		sql("insert into dbreader (reader_no, door_id, reader_func, level_no, clear_l1, clear_l3, security_online)"
				+ " values (?, ?, ?, ?, ?, ?, ?)", "00011", "0001", 3, "1", "1", "1", "1");
		sql("insert into dbreader (reader_no, door_id, level_no, security_online) values (?, ?, ?, ?)", "00012", "0001", "1", "1");
		sql("insert into dbzone_group values (?, ?, ?), (?, ?, ?), (?, ?, ?)", "G1", "00011", "00", "G1", "00012", "01",
				"G2", "00011", "02");
		employee("1001", "G1", "John", "Smith", "E-1001");
		employee("1002", "G2", "Ann", "Lee", "E-1002");
		sql("update dbemployee set sn_card = ? where idcard = ?", "SN-1002", "1002");
		db = connectedDb();
		fileIO = new FileIOManager();
		new File(fileIO.getPathTPL() + "1001.DAT").delete();
	}

	/**
	 * Inserts an employee with a fixed PIN, section S1, issue 1, validity window and finger flag,
	 * so that only the id, group, names and employee card differ between rows.
	 */
	private void employee(String id, String group, String fname, String sname, String empCard) throws Exception {
		sql("insert into dbemployee (idcard, emp_card, en_fname, en_sname, sec_code, group_code, issue, pincode, st_date,"
				+ " st_time, ex_date, ex_time, date_data, use_finger) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, empCard,
				fname, sname, "S1", group, "1", "1234", "2026-01-01", "08:00", "2099-12-31", "17:30", "2026-12-01 10:20:30", "1");
	}

	/**
	 * Pads an id on the right with spaces to 16 characters, the id field width in every layout
	 * below.
	 */
	private static String id16(String id) {
		return String.format("%-16s", id);
	}

	/** ID detail: issue, PIN, dates, time codes of readers 1 and 2, data date. */
	private static String detail(String id, String codes) {
		// The length is 16 + 2 + 4 + 8 + 8 + 4 + 14 = 56, which is why the answer code sits at
		// offset 56 + 1652 + 1 further down. The issue 1 appears as 01, the dates lose their
		// hyphens, and codes holds two two-character time codes.
		return id16(id) + "01" + "1234" + "20260101" + "20991231" + codes + "20261201102030";
	}

	/** The 49-byte card block: finger flag, answer code, name, no serial, times. */
	private static String card(String answer, String name) {
		// The length is 1 + 1 + 32 + 15 = 49, and the start and end times begin at offset 39,
		// where the time assertions read them.
		return "1" + answer + String.format("%-32s", name) + "0****08001730**";
	}

	private static String frame(String record) {
		// The CRC covers only the record bytes, not the start sign or the terminator.
		return "$" + record + StringUtil.getCrc(record.getBytes()) + "#\r\n";
	}

	@Test
	public void wrongCredentialsFailWithTheDriversMessage() {
		DBParameter param = new DBParameter();
		param.setDbName(DB);
		param.setDbPassword("wrong");
		DBManager bad = new DBManager(param);
		// A bad password makes ConnectDatabase return false and leaves a non-empty message to
		// show.
		assertFalse(bad.ConnectDatabase());
		assertTrue(bad.getResultMsg().length() > 0);
	}

	@Test
	public void idTableFileHasOneRecordPerCardForTheDoorsReaders() throws Exception {
		String template = StringUtil.padStr("T", 1652, 'x', true);
		// The file's first 16 characters are the id and the rest is the template the record must
		// carry; card 1002 has no file and gets STARS.
		Files.write(new File(fileIO.getPathTPL() + "1001.DAT").toPath(), (id16("1001") + template).getBytes());
		String[] ids = { "1001", "1002" };
		// Time codes come from the zone groups of the door's two readers. G1 maps reader 00011 to
		// 00 and 00012 to 01, giving 0001; G2 has only 00011 as 02, so the second reader shows **.
		String expected = frame("123" + detail("1001", "0001") + template + card("*", "John Smith"))
				+ frame("123" + detail("1002", "02**") + STARS + card("*", "Ann Lee"));

		File file = new File("ids.txt");
		assertEquals(2, db.getDataIDFile(IP, ids, "1", "2", "3", "47", fileIO, file.getPath()));
		assertEquals(expected, new String(Files.readAllBytes(file.toPath())));
		// For the same ids, the by-ID variant must write an identical file.
		assertEquals(2, db.getDataIDFileByID(IP, ids, "1", "2", "3", "47", fileIO, file.getPath()));
		assertEquals(expected, new String(Files.readAllBytes(file.toPath())));

		FormatFileID one = db.getDataIDByID(IP, "1001", "1", "2", "3");
		assertEquals("0001", one.getTimeCode1() + one.getTimeCode2());
		assertEquals("08001730", new String(one.GetDetails_CARD(), 39, 8));
		// A second call to GetDetails_CARD must return the same times as the first.
		assertEquals("built again, the same times", "08001730", new String(one.GetDetails_CARD(), 39, 8));
		assertNull(db.getDataIDByID(IP, "9999", "1", "2", "3"));
		// Door 0002 has no readers, so both variants report zero records and leave the file empty.
		assertEquals(0, db.getDataIDFile("192.168.001.011", ids, "1", "2", "3", "47", fileIO, file.getPath()));
		assertEquals(0, file.length());
		assertEquals(0, db.getDataIDFileByID("192.168.001.011", ids, "1", "2", "3", "47", fileIO, file.getPath()));
		assertEquals(0, file.length());
	}

	@Test
	public void addIDAndOnlineRequestAnswerThePermission() throws Exception {
		// Command 44 answers with A, the detail, the star fill and a card block whose answer code
		// is *.
		assertEquals("A" + detail("1001", "0001") + STARS + card("*", "John Smith"),
				new String(db.getDataAddID(IP, "A1001", "44", fileIO)));
		assertNull(db.getDataAddID(IP, "A9999", "44", fileIO));
		// Command 45 drops the detail and template and puts 786 stars before the card block.
		assertEquals("a command with no detail part", StringUtil.padStr("", 786, '*', true) + card("*", "John Smith"),
				new String(db.getDataAddID(IP, "A1001", "45", fileIO)));
		// Apostrophes in the id and the surname check that the lookups handle a quote character
		// inside values.
		employee("O'1003", "G1", "Pat", "O'Neil", "E-1003");
		assertEquals(detail("O'1003", "0001") + STARS + card("1", "Pat O'Neil"),
				new String(db.getRequestIDInfo(IP, "A" + id16("O'1003") + "1", "46", fileIO)));

		assertEquals(detail("1001", "0001") + STARS + card("1", "John Smith"),
				new String(db.getRequestIDInfo(IP, "A" + id16("1001") + "1", "46", fileIO)));
		// An unknown card in an online request is answered with a single 0 rather than null.
		assertEquals("0", new String(db.getRequestIDInfo(IP, "A" + id16("9999") + "1", "46", fileIO)));

		sql("update dbemployee set ex_date = ? where idcard = ?", "2020-01-01", "1001");
		// An expiry date in the past turns the answer code at offset 56 + 1652 + 1 into 3.
		assertEquals('3', (char) db.getRequestIDInfo(IP, "A" + id16("1001") + "1", "46", fileIO)[56 + 1652 + 1]);

		// Time zone 02 of group G2 on a door that compares by time zone: today is a holiday (day type 8).
		sql("update dbdoor set compare_mode = ? where door_id = ?", "3", "0001");
		// The holiday row is today in the format dayOfHoliday looks up, so the day type it reports
		// becomes 8.
		sql("insert into dbholiday values (?)", StringUtil.getFormatDFileW(new Date()));
		assertEquals("8", db.dayOfHoliday());
		sql("insert into dbtimezone values (?, ?, ?)", "02", "8", "T1");
		sql("insert into dbtimedesc (time_id, time1) values (?, ?)", "T1", "00002359");
		// With the full-day range 00002359 in T1, the holiday time zone passes and the answer is
		// 1. Once the range is set to 00000000, zone 02 fails and the answer becomes 4, while zone
		// 00 still passes.
		assertEquals('1', (char) db.getRequestIDInfo(IP, "A" + id16("1002") + "1", "46", fileIO)[56 + 1652 + 1]);
		sql("update dbtimedesc set time1 = ? where time_id = ?", "00000000", "T1");
		assertFalse(db.isTimeZonePass("02", "12:00"));
		assertTrue(db.isTimeZonePass("00", "12:00"));
		assertEquals('4', (char) db.getRequestIDInfo(IP, "A" + id16("1002") + "1", "46", fileIO)[56 + 1652 + 1]);
	}

	@Test
	public void cardWritingDataForEachApplication() throws Exception {
		sql("insert into dbconfigcorp values (?)", "ABC");
		// The first 32 characters are the id and a typed name; the two characters each call adds
		// choose the layout.
		String data = id16("1001") + String.format("%-16s", "typed name");
		assertEquals(id16("1001") + "John Smith      " + "ABC" + "01" + (char) 0x10 + (char) 0x2C + "0",
				new String(db.genDataIDForWriteCard(data + "10", "41", fileIO), "ISO-8859-1"));
		assertEquals(id16("1001") + "typed name      " + "ABC" + "01" + (char) 0x2F + (char) 0 + "1",
				new String(db.genDataIDForWriteCard(data + "31", "41", fileIO), "ISO-8859-1"));

		byte[] bio = db.genDataIDForWriteCard(data + "20", "42", fileIO);
		// The 43 header characters are 16 of id, 16 of name, 3 of company, 2 of issue, two flag
		// characters, one flag and 011; after them come 1638 stars, which is 819 * 2.
		assertEquals(819 * 2 + 43, bio.length);
		assertEquals("John Smith      ABC01" + (char) 0x42 + (char) 0 + "0" + "011" + StringUtil.padStr("", 1638, '*', true),
				new String(bio, 16, bio.length - 16, "ISO-8859-1"));
		// Input shorter than the id and name fields gives null.
		assertNull(db.genDataIDForWriteCard("too short", "41", fileIO));
		assertEquals("an unknown card has no finger data", id16("9999") + "typed name      " + "ABC" + "01" + (char) 0x42 + (char) 0 + "0",
				new String(db.genDataIDForWriteCard(id16("9999") + String.format("%-16s", "typed name") + "20", "42", fileIO), "ISO-8859-1"));
	}

	@Test
	public void requestQueueAndServerStatus() throws Exception {
		String[] all = { IP, "192.168.001.011", "192.168.001.012" };
		// Listing the doors for command 47 also queues one dbqprocess row per door; the count of
		// three shows that the second identical call adds no more.
		assertArrayEquals(all, db.getTAFFToQProcess(IP, "47"));
		assertArrayEquals(all, db.getTAFFToQProcess(IP, "47"));
		assertEquals(3, rows("select * from dbqprocess where act_request = ?", "47").size());
		assertTrue(db.insertToDbQProcess(IP, "48"));
		// The second insert's result is not checked; only the row total after both calls is.
		db.insertToDbQProcess(IP, "48");
		assertEquals(6, rows("select * from dbqprocess").size());

		// The update sets the time and the running flag on the row for this address and command.
		assertTrue(db.updateToDbQProcess(IP, "47", "20261217100000", "1"));
		assertEquals(Arrays.asList("20261217100000", "1"),
				rows("select act_time, act_running from dbqprocess where ip_address = ? and act_request = ?", IP, "47").get(0));
		assertTrue(db.deleteToDbQProcess(IP, "47"));
		assertEquals(5, rows("select * from dbqprocess").size());

		assertTrue(db.insertToDbServer("server-1", "1"));
		assertFalse("one row a server", db.insertToDbServer("server-1", "1"));
		assertTrue(db.updateToDbServer("server-1", "17/12/2026 10:00", "0"));
		assertEquals(Arrays.asList("17/12/2026 10:00", "0"), rows("select time_closesw, status_sw from dbserver").get(0));
	}

	@Test
	public void requestResults() throws Exception {
		for (String ip : new String[] { IP, "192.168.001.011" }) {
			DBResultObj obj = new DBResultObj();
			obj.setRunning_code("RC1");
			obj.setIp_address(ip);
			obj.setAct_request("47");
			obj.setAct_response("W");
			obj.setData_request("1111001,O'1003");
			assertTrue(db.insertRequestToDbResult(obj));
		}
		assertTrue(db.updateRequestToDbResult("RC1", IP, "48", "2221001"));
		assertTrue(db.updateResponseToDbResult("RC1", IP, "1", "OK"));
		assertEquals(Arrays.asList("48", "1", "2221001", "OK"),
				rows("select act_request, act_response, data_request, data_response from dbresult where ip_address = ?", IP).get(0));
		assertEquals("1111001,O'1003", rows("select data_request from dbresult where ip_address = ?", "192.168.001.011").get(0).get(0));
		assertTrue(db.deleteResponseToDbResult("RC1", IP));
		assertEquals(1, rows("select * from dbresult").size());
		// An empty address deletes the remaining RC1 row, whatever its address.
		assertTrue(db.deleteResponseToDbResult("RC1", ""));
		assertEquals(0, rows("select * from dbresult").size());
	}

	@Test
	public void aFailedQueryGivesTheEmptyAnswer() throws Exception {
		// Dropping the door and result tables makes each call below fail inside its query, and the
		// tests expect null, false or an empty string rather than an exception.
		sql("drop table dbdoor, dbresult");
		assertNull(db.getTAFFConnection());
		assertNull(db.getDoorIPProcess("1"));
		assertFalse("no proc_auto_idtables_result table", db.get_proc_auto_idtables("1"));
		assertFalse(db.checkProcessResult("RC1", "1"));
		assertFalse(db.delete_proc_auto_idtables("1"));
		assertNull(db.getAddDelIDProcess(IP, "47", "1"));
		assertEquals("", db.findLocationID("0001"));
	}

	@Test
	public void lookUpsAndLevelUpdate() throws Exception {
		assertEquals("E-1001", db.findReferenceID("1001"));
		assertEquals("", db.findReferenceID("9999"));
		assertEquals("1002", db.findIDCardBySerialNo("SN-1002"));
		assertEquals(3, db.findFunctionOfReaderNo("00011").intValue());
		assertEquals(0, db.findFunctionOfReaderNo("99999").intValue());
		assertEquals("00011", db.findReaderNoFromIP(IP));
		assertEquals("L0002", db.findLocationID("0002"));
		// Spaces around the id are tolerated by the lookup.
		assertTrue(db.isFoundIDCard(" 1001 "));
		assertFalse(db.isFoundIDCard("9999"));

		sql("insert into dbsection values (?, ?)", "S1", "Security");
		assertEquals("Security", db.getEmployeeInfo("1001").getSection());
		assertNull(db.getEmployeeInfo("9999"));
		sql("insert into dbevent (event_code, en_desc, software_act, email1) values (?, ?, ?, ?)", "05", "Door forced", "0001",
				"a@example.com");
		EventActionInfo event = db.getEventInfo("05");
		assertEquals("Door forced", event.getEn_des());
		assertTrue(event.isAct_mail());
		assertNull(db.getEventInfo("99"));
		// There is no dbcompany row yet, so no mail settings are returned.
		assertNull(db.getEmailConfig());
		sql("insert into dbcompany (com_email, mail_smtp, mail_port, mail_type) values (?, ?, ?, ?)", "taff@example.com",
				"localhost", "2525", "1");
		assertEquals("2525", db.getEmailConfig().getPort());

		db.updateEmpLevel("1001", "00011");
		assertEquals(Arrays.asList("I", "0", "I"), rows("select level1, level2, level3 from dbemployee where idcard = ?", "1001").get(0));
		// Reader 00012 clears no level at first, so nothing changes; once its clear_l2 is set,
		// level 2 becomes O.
		db.updateEmpLevel("1001", "00012");
		assertEquals(Arrays.asList("I", "0", "I"), rows("select level1, level2, level3 from dbemployee where idcard = ?", "1001").get(0));
		sql("update dbreader set clear_l2 = ? where reader_no = ?", "1", "00012");
		db.updateEmpLevel("1001", "00012");
		assertEquals(Arrays.asList("I", "O", "I"), rows("select level1, level2, level3 from dbemployee where idcard = ?", "1001").get(0));

		// Creates the result table and drops it again, and show tables confirms that it is gone.
		assertTrue(db.create_proc_auto_idtables_result());
		assertTrue(db.dropTableAndView("proc_auto_idtables_result", "0"));
		assertEquals(0, rows("show tables like ?", "proc_auto_idtables_result").size());
	}
}
