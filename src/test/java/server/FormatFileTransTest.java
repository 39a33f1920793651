/*
 * Feeds one fixed 50-character transaction record to FormatFileTrans and checks the fields it
 * splits out, the derived date forms and the output formats. The second test shows that a short
 * record, or one with unreadable fields, is rejected. The file date then comes from the record
 * when it holds one and from today otherwise.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import server.obj.FormatFileTrans;
import server.util.StringUtil;

/** Transaction records split into fields and written in the standard formats. */
public class FormatFileTransTest {
	/**
	 * The record holds a 16-digit id, duty, day-month-year, hour-minute-second, a five-digit
	 * terminal-and-reader number, a four-digit sequence, an event, six spaces and a two-character
	 * tail.
	 */
	private static final String RECORD = "0000000000001001" + "1" + "17122026" + "103005" + "00012" + "0007" + "05" + "      " + "AB";

	@Test
	public void recordIsSplitIntoItsFieldsAndFormats() {
		FormatFileTrans trans = new FormatFileTrans();
		assertTrue(trans.setTransaction(RECORD + "1", "192.168.1.10"));
		// The address is normalized to three digits per part.
		assertEquals("192.168.001.010", trans.getIpAddress());
		assertEquals("0000000000001001 1 17122026 103005 0001 2 0007 5 1", trans.getIdcard() + " " + trans.getDuty() + " "
				+ trans.getDate() + " " + trans.getTime() + " " + trans.getTaffno() + " " + trans.getReaderno() + " "
				+ trans.getSequence() + " " + trans.getEvent() + " " + trans.getAction());
		// getYearTH gives the record's year plus 543.
		assertEquals("2026-12-17 10:30:05 20261217 17/12/2026 2569", trans.getDate_e() + " " + trans.getTime_e() + " "
				+ trans.getDateFile() + " " + trans.getDateShow() + " " + trans.getYearTH());

		trans.setIdCardDigits(3);
		// Each 1 in the mask keeps that digit of 00012, so 00111 keeps 012.
		trans.setSaveTAFFDigits("00111");
		assertEquals("00000000000010011 261217 1030 012", trans.getDataFormatSTD_CRU43());
		trans.setSaveSecond(true);
		assertEquals("0000000000001001" + "1" + "17122026" + "103005" + "012" + "0007" + "05" + "      " + "AB" + "05",
				trans.getDataFormatSTD_CRU65());
		assertEquals("0000000000001001,1,17/12/2026,10:30:05,00012,0007,05", trans.getTransactionToBrowser());
		assertEquals("03", trans.checkCrcData("AB"));
		assertEquals(StringUtil.getCrc(RECORD.substring(0, 48).getBytes()), trans.checkCrcData(RECORD.substring(0, 48)));
	}

	@Test
	public void shortOrUnreadRecordsAreRejectedAndDatedByWhatTheyHold() {
		FormatFileTrans trans = new FormatFileTrans();
		// Forty characters are too few to accept, yet the date at offset 17 is still read into the
		// file date.
		assertFalse(trans.setTransaction(RECORD.substring(0, 40), "192.168.1.10"));
		assertEquals("20261217", trans.getDateFile());
		assertFalse(trans.setTransaction(StringUtil.padStr("", 50, '?', true), "192.168.1.10"));
		assertEquals(StringUtil.getFormatDFile(new Date()), trans.getDateFile());
		assertEquals("", trans.getIdcard());
	}
}
