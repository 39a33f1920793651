/*
 * Writes an ID.IDS file of downloaded records under one IP's data folder and runs
 * WriteTPLDownloadIDTable on it. It then checks the TPL .DAT files written and what FileIOManager
 * reads back. Each run must also unregister the IP, even when the write fails.
 */
package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.TestSupport.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.util.StringUtil;

/** TPL templates written from a TAFF's downloaded ID table, and read back for the ID tables. */
public class WriteTPLDownloadIDTableTest {
	private static final String IP = "192.168.1.10";

	/** A downloaded record: 4 bytes, the ID at 4, up to 60, then the template and the rest. */
	private static byte[] record(String id, String template, int length) {
		// The record lengths used below carry the two template sizes, 900 = 60 + 786 + 54 and 1766
		// = 60 + 1652 + 54, with the rest '-' filler.
		byte[] rec = StringUtil.padStr("", length, '-', true).getBytes();
		System.arraycopy(String.format("%-16s", id).getBytes(), 0, rec, 4, 16);
		System.arraycopy(template.getBytes(), 0, rec, 60, template.length());
		return rec;
	}

	private static void run(GuiCenter gui, FileIOManager fileIO) throws Exception {
		WriteTPLDownloadIDTable writer = new WriteTPLDownloadIDTable(gui, fileIO, IP);
		writer.start();
		writer.join(10000);
		// GetIPForUploadTPL returning true is taken to mean the writer removed the IP.
		assertTrue("the IP is no longer registered", gui.GetIPForUploadTPL(IP));
	}

	@Test
	public void templatesOfTheDownloadedIDTableBecomeTPLFiles() throws Exception {
		writeIni();
		GuiCenter gui = program();
		FileIOManager fileIO = gui.getFileIO();
		String ids = fileIO.getPathDATA() + IP + "\\ID\\ID.IDS";
		String small = StringUtil.padStr("S", 786, 's', true), large = StringUtil.padStr("L", 1652, 'l', true);
		// Stale files would make the length and existence checks pass or fail on their own.
		for (String id : new String[] { "2001", "2002", "2003" })
			new File(fileIO.getPathTPL() + id + ".DAT").delete();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(record("2001", small, 900));
		out.write(record("2002", StringUtil.padStr("", 786, '*', true), 900));
		Files.write(new File(ids).toPath(), out.toByteArray());
		run(gui, fileIO);
		// The file holds 16 bytes more than the 786-byte template (802).
		assertEquals(802, new File(fileIO.getPathTPL() + "2001.DAT").length());
		assertArrayEquals(small.getBytes(), fileIO.getFingerToByte("2001", 786));
		assertFalse("no file for a template of stars", new File(fileIO.getPathTPL() + "2002.DAT").exists());
		// With no file, reading 2002 still yields 786 stars.
		assertArrayEquals(StringUtil.padStr("", 786, '*', true).getBytes(), fileIO.getFingerToByte("2002", 786));

		Files.write(new File(ids).toPath(), record("2003", large, 1766));
		run(gui, fileIO);
		assertEquals(1668, new File(fileIO.getPathTPL() + "2003.DAT").length());
		assertArrayEquals(large.getBytes(), fileIO.getFingerToByte("2003", 1652));

		// A failed write still removes the IP.
		new File(ids).delete();
		run(gui, fileIO);
	}
}
