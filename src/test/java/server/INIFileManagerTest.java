/*
 * Checks how INIFileManager reads the configuration file at construction. A missing file is
 * written with defaults and loaded into FileIOManager and DBParameter. Keys already present keep
 * their values while blank ones are filled, and a password saved through SystemConfigToINI is
 * stored encoded and decoded again on the next load. newIni reloads the labels and deletes the INI
 * file so that each test starts without one.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import server.base.DBParameter;
import server.file.FileIOManager;
import server.file.INIFile;
import server.file.INIFileManager;
import server.file.SystemConfigToINI;
import server.obj.SystemSetupObj;
import server.util.LabelUtil;

/** The INI handling at start: defaults for missing keys, values kept as written, the password in Base64. */
public class INIFileManagerTest {
	private File iniFile;

	@Before
	public void newIni() {
		LabelUtil.setProperties();
		iniFile = new File(new FileIOManager().getFileINI());
		iniFile.delete();
	}

	@Test
	public void missingFileIsCreatedWithEveryDefault() throws Exception {
		FileIOManager fileIO = new FileIOManager();
		DBParameter param = new DBParameter();
		INIFileManager ini = new INIFileManager(fileIO, param);

		INIFile written = new INIFile(iniFile.getPath());
		assertEquals("localhost", written.getStringProperty("DataBase", "SERVER_HOST"));
		assertEquals("root", written.getStringProperty("DataBase", "USERNAME"));
		assertEquals("", written.getStringProperty("DataBase", "PASSWORD"));
		assertEquals("0", written.getStringProperty("DataBase", "BASETYPE"));
		assertEquals("4000", written.getStringProperty("Server", "SERVER_PORT"));
		assertEquals("1", written.getStringProperty("Server", "AUTO_START"));
		assertEquals("run-AutoIDTables.bat", written.getStringProperty("Software", "BAT"));
		assertEquals("45", written.getStringProperty("AutoProcess", "ADD_DEL_ID_INTERVAL_MINUTE"));
		// The default data path is built from the current path, so it follows where the program
		// runs.
		assertEquals(fileIO.getCurPath() + "DATA\\", written.getStringProperty("Path", "DATA"));
		// An unknown key reads back as null, not as an empty string.
		assertNull(written.getStringProperty("Server", "NO_SUCH_KEY"));

		// The COM port is SERVER_PORT plus 2, so the default 4000 gives 4002.
		assertEquals(4002, fileIO.getPortCOM());
		assertEquals(1000, fileIO.getPortTimeout());
		assertEquals(45, fileIO.getAddDelIDIntervalMinute());
		assertEquals("01:00", fileIO.getAddDelIDTime1());
		assertEquals(1, fileIO.getResetApp());
		assertEquals("", param.getDbPassword());
		assertEquals("0", ini.getIniValue("DataBase", "BASETYPE"));
	}

	@Test
	public void presentKeysAreKeptAndBlankOnesFilled() throws Exception {
		Files.write(iniFile.toPath(), ("[DataBase]\r\nSERVER_HOST=\r\nDATABASE=plant\r\nPASSWORD=\r\n"
				+ "[Server]\r\nSERVER_PORT=9000\r\nAUTO_START=0\r\n[Path]\r\nTPL=C:\\TAFF\\TPL\\\r\n").getBytes());
		FileIOManager fileIO = new FileIOManager();
		DBParameter param = new DBParameter();
		INIFileManager ini = new INIFileManager(fileIO, param);

		assertEquals("plant", param.getDbName());
		// A blank SERVER_HOST is replaced with localhost, while the written DATABASE value is
		// kept.
		assertEquals("localhost", param.getDbHost());
		// A blank password stays blank instead of taking a default.
		assertEquals("", ini.getIniValue("DataBase", "PASSWORD"));
		// Here SERVER_PORT 9000 gives a COM port of 9002.
		assertEquals(9002, fileIO.getPortCOM());
		assertEquals(false, fileIO.isAutoStart());
		// The path is kept exactly as written, trailing separator included.
		assertEquals("C:\\TAFF\\TPL\\", new INIFile(iniFile.getPath()).getStringProperty("Path", "TPL"));
	}

	@Test
	public void passwordIsSavedInBase64AndReadBack() throws Exception {
		FileIOManager fileIO = new FileIOManager();
		INIFileManager ini = new INIFileManager(fileIO, new DBParameter());
		SystemConfigToINI config = new SystemConfigToINI(ini, fileIO);
		SystemSetupObj obj = config.getConfigFromINI();
		obj.setDbPassWord("s3cr3t");
		config.setConfigToINI(obj);

		// The file holds the Base64 form; SystemConfigToINI and a fresh INIFileManager both decode
		// it back to the plain password.
		assertEquals("czNjcjN0", new INIFile(iniFile.getPath()).getStringProperty("DataBase", "PASSWORD"));
		assertEquals("s3cr3t", config.getConfigFromINI().getDbPassWord());
		DBParameter param = new DBParameter();
		new INIFileManager(new FileIOManager(), param);
		assertEquals("s3cr3t", param.getDbPassword());
	}
}
