package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.util.Arrays;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import server.base.DBManager;
import server.obj.EventActionInfo;
import server.obj.FormatFileTrans;

/** The event e-mail, sent to GreenMail as the SMTP server. */
public class SendEmailActionTest {
	/**
	 * Fixed-width transaction: a 16-character padded ID card, then fields that the expected body
	 * shows as date, time, TAFF ID, duty, sequence 0007 and event code 05.
	 */
	private static final String RECORD = "1001            1" + "17122026" + "103000" + "00011" + "0007" + "05" + "      " + "AB";

	private GreenMail smtp;
	private DBManager db;
	private FormatFileTrans trans;

	@Before
	public void setUp() throws Exception {
		smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
		smtp.start();
		createDatabase();
		sql("insert into dbemployee (idcard, en_fname, en_sname, sec_code) values (?, ?, ?, ?)", "1001", "John", "Smith", "S1");
		sql("insert into dbsection values (?, ?)", "S1", "Security");
		sql("insert into dbevent (event_code, en_desc, software_act, email1, email2) values (?, ?, ?, ?, ?)", "05", "Door forced",
				"0001", "a@example.com", "b@example.com");
		db = connectedDb();
		trans = new FormatFileTrans();
		assertTrue(trans.setTransaction(RECORD, "192.168.1.10"));
	}

	@After
	public void tearDown() {
		// Stopping the server frees port 3025 for the next test's server.
		smtp.stop();
	}

	/**
	 * mail_type picks how the action sends: "1" without a login, "0" with user and password, and
	 * "2" is an unknown type that sends nothing.
	 */
	private void company(String type) throws Exception {
		sql("insert into dbcompany (com_email, mail_smtp, mail_port, mail_user, mail_pass, mail_type) values (?, ?, ?, ?, ?, ?)",
				"taff@example.com", "127.0.0.1", "3025", "taff", "secret", type);
	}

	private void send(FormatFileTrans trans, EventActionInfo event) throws Exception {
		SendEmailAction action = new SendEmailAction(db, trans, event);
		action.start();
		// join does not fail on timeout, so a hung send shows up as a missing-mail assertion.
		action.join(20000);
	}

	@Test
	public void eventMailGoesToEveryRecipientWithTheTransaction() throws Exception {
		company("1");
		send(trans, db.getEventInfo("05"));
		// One message addressed to both recipients reaches GreenMail as two deliveries, so waiting
		// for 2 covers both.
		assertTrue(smtp.waitForIncomingEmail(5000, 2));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Advise about event action information", mail.getSubject());
		assertEquals("taff@example.com", mail.getFrom()[0].toString());
		assertEquals("[a@example.com, b@example.com]", Arrays.toString(mail.getRecipients(Message.RecipientType.TO)));
		// CRLF line ends from the SMTP transfer are normalised before the body is compared.
		assertEquals("----- This warning event action -----\nID Card : 1001            \nName : John   Smith\n"
				+ "Section : Security\nDate : 17/12/2026\nTime : 10:30:00\nTAFF ID : 0001 / IN\nDuty : 1\n"
				+ "Event Code : 05\t\tDoor forced\nSequence : 0007", ((String) mail.getContent()).replace("\r\n", "\n").trim());
	}

	@Test
	public void typeZeroSendsWithUserAndPassword() throws Exception {
		smtp.setUser("taff@example.com", "taff", "secret");
		company("0");
		send(trans, db.getEventInfo("05"));
		assertTrue(smtp.waitForIncomingEmail(5000, 2));
	}

	@Test
	public void aBadAddressLeavesTheOthersTheirMail() throws Exception {
		company("1");
		// email2 becomes unparsable and email3 is filled, so the expected TO list shows the bad
		// address dropped without losing the others.
		sql("update dbevent set email2 = ?, email3 = ? where event_code = ?", "not an address", "c@example.com", "05");
		send(trans, db.getEventInfo("05"));
		assertTrue(smtp.waitForIncomingEmail(5000, 2));
		assertEquals("[a@example.com, c@example.com]",
				Arrays.toString(smtp.getReceivedMessages()[0].getRecipients(Message.RecipientType.TO)));
	}

	@Test
	public void nothingIsSentWithoutTransactionEventCompanyRecipientOrKnownType() throws Exception {
		// No dbcompany row exists yet; each later step breaks one input in turn: unknown type,
		// null transaction, null event, then no recipients.
		send(trans, db.getEventInfo("05"));
		company("2");
		send(trans, db.getEventInfo("05"));
		sql("update dbcompany set mail_type = ?", "1");
		send(null, db.getEventInfo("05"));
		send(trans, null);
		sql("update dbevent set email1 = ?, email2 = ? where event_code = ?", "", "", "05");
		send(trans, db.getEventInfo("05"));
		// Nothing is awaited on this path, so a fixed pause gives any stray send time to arrive
		// before counting.
		Thread.sleep(1000);
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
