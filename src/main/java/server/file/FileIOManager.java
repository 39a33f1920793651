package server.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.util.LabelUtil;
import server.util.StringUtil;

/**
 * Holds the directory layout and runtime settings and does file I/O beneath those directories.
 * File methods are synchronized on the instance, and paths are joined with backslashes.
 */
public class FileIOManager {

	/** --------- Directory --------- */
	private String curPath;
	private String pathConfig;
	private String pathDATA;
	private String pathTPL;
	private String pathLOG;

	private String fileINI;
	private String fileBAT = null;

	private int portCOM = 0;
	private int portTimeout = 0;

	private boolean isAutoStart;
	private boolean isAutoAddDelID;

	private String addDelIDTime1;
	private String addDelIDTime2;
	private String resetTime1;
	private String resetTime2 = null;
	private int linesProcess;
	private int linesConnection;
	private int addDelIDIntervalMinute;
	private int resetApp = 0;
	private String pID = null;

	private Logger log = null;

	/**
	 * Constructor
	 */
	public FileIOManager() {
		log = LogManager.getLogger(this.getClass().getName());
		initialDirectory();
	}
	
	/**
	 * curPath is resolved first because every other path is built from it. fileINI goes through
	 * getPathConfig, which creates the config directory. DATA, TPL and LOG are only composed here.
	 */
	public synchronized void initialDirectory() {
		curPath = getCurPath();
		pathConfig =  curPath + LabelUtil.dirINI;
		fileINI = getPathConfig() + LabelUtil.fileConfigINI;
		fileBAT = LabelUtil.fileBAT;
		pathDATA =  curPath + LabelUtil.dirDATA;
		pathTPL = curPath + LabelUtil.dirTPL;
		pathLOG = curPath + LabelUtil.dirLOG;
		log.info("Initial Directory");
	}

	/**
	 * makeDirectory results are ignored, so a directory that cannot be created goes unreported.
	 */
	public synchronized void createDirectory() {
		// Create Directory to DATA and TEMPLATE
		makeDirectory(pathDATA);
		makeDirectory(pathTPL);
		makeDirectory(pathLOG);
		log.info("Create Directory");
	}

	/**
	 * Create a Directory
	 * 
	 * @param path
	 *            String Path Directory
	 */
	public synchronized String makeDirectory(String path) {
		String result = "";
		path = path.trim();
		if (!path.equals("")) {
			File fileDir = new File(path);
			if (!fileDir.isDirectory()) {
				fileDir.mkdirs();
			}

			if (fileDir.isDirectory()) {
				result = checkBackSlash(path);
			}
		}
		return result;
	}

	/**
	 * Check Directory, creating it when it does not exist
	 * 
	 * @param path
	 *            String Path Directory
	 * 
	 * @return <b><code>true</code></b> Directory exists<br>
	 *         <b><code>false</code></b> Directory does not exist
	 */
	public synchronized boolean isDirectory(String path) {
		boolean result = false;
		path = path.trim();
		if (!path.equals("")) {
			File fileDir = new File(path);
			if (!fileDir.isDirectory()) {
				fileDir.mkdirs();
			}
			result = fileDir.isDirectory();
		}
		return result;
	}

	/**
	 * Appends one "\" unless one is already there, e.g. "C:\app" becomes "C:\app\". An empty
	 * string is returned unchanged.
	 */
	public synchronized String checkBackSlash(String str) {
		String result = str.trim();
		if (str != null && !str.equals("")) {
			if (!str.endsWith("\\")) {
				result += "\\";
			}
		}
		return result;
	}
	

	/**
	 * Check Directory and then this directory is not found, create directory
	 * 
	 * @param path
	 *            String Path Directory
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Create directory success<br>
	 *         <code>false</code>-- Create directory unsuccess or don't create
	 *         Directory
	 */
	public synchronized boolean checkDirectory(String path) {
		boolean result = false;
		path = path.trim();
		if (!path.equals("")) {
			File fileDir = new File(path);
			if (!fileDir.isDirectory()) {
				// Backslashes become commas before the split, so a comma inside a folder name also
				// acts as a separator.
				String subReplace = path.replace('\\', ',');
				String[] subPath = subReplace.split(",");
				String symbole = ":";
				String tmpPath = "";
				if (subPath.length > 0) {
					for (int i = 0; i < subPath.length; i++) {
						if (i == 0) {
							if (subPath[i].indexOf(symbole) > 0) {
								tmpPath += subPath[i];
								result = true;
							} else {
								// subPath[i] not found ":"
								result = false;
								break;
							}
						} else if (i == subPath.length - 1) {
							// last index
							if (subPath[i].indexOf(".") < 0) {
								// not found.
								// must by Directory name
								tmpPath += "\\" + subPath[i];
								makeDirectory(tmpPath);
								result = true;
							}
						} else {
							tmpPath += "\\" + subPath[i];
							makeDirectory(tmpPath);
							result = true;
						}

						if (!result) {
							break;
						}
					}
				}
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Check Directory and delete a file based on a file name
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fileName
	 *            String File name
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Delete a file name success<br>
	 *         <code>false</code>-- Delete a file name unsuccess or File name
	 *         doesn't exist or Directory doesn't exist
	 */
	public synchronized boolean checkDirectoryAndDeleteFile(String path, String fileName) {
		String subReplace = path.replace('\\', ',');
		String[] subPath = subReplace.split(",");
		String symbole = ":";
		String tmpPath = "";
		boolean result = false;
		if (subPath.length > 0) {
			for (int i = 0; i < subPath.length; i++) {
				if (i == 0) {
					if (subPath[i].indexOf(symbole) > 0) {
						tmpPath += subPath[i];
					} else {
						tmpPath += curPath;
					}
				} else {
					tmpPath += "\\" + subPath[i];
				}
				result = true;
			}
		}

		if (result) {
			// makeDirectory creates the target directory here. When the file is absent, result
			// stays true.
			File file = new File(makeDirectory(tmpPath) + fileName);
			if (file.exists()) {
				result = file.delete();
			}
		}
		return result;
	}

	/**
	 * Check Directory and File Name is not found, then return <b><code>false</code></b>,
	 * 
	 * @param path
	 *            String Path Directory
	 * @param file
	 *            String File name
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Directory and File Name was found <br>
	 *         <code>false</code>-- Directory or File name is not found
	 */
	public synchronized boolean checkFileExists(String path, String file) {
		// makeDirectory creates the directory as a side effect of this check.
		return new File(makeDirectory(path) + file).exists();
	}

	/**
	 * Check File Name is not found, then return <b><code>false</code></b>,
	 * 
	 * @param file
	 *            String File name
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- File Name was found <br>
	 *         <code>false</code>-- File name is not found
	 */
	public synchronized boolean checkFileOnly(String file) {
		return new File(file).exists();
	}

	/**
	 * Delete All file in Directory
	 * 
	 * @param dir
	 *            File Directory
	 * @param extension
	 *            String
	 *            <ul>
	 *            <li>.DAT -- Delete a date and finger<li> To End
	 *            <li>.IDS -- Delete a download ID
	 *            </ul>
	 * @return
	 */
	public synchronized boolean deleteAllFile(File dir, String extension) {

		boolean result = false;

		if (dir != null) {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				int size = files.length;

				for (int i = 0; i < size; i++) {
					if (files[i].isFile()) // this line weeds out other
											// directories/folders
					{
						if (files[i].getName().endsWith(extension)) {
							files[i].delete();
						}
					}
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * Get All File to ArrayList System.out
	 * 
	 * @param dir
	 *            File Directory
	 * @param extension
	 *            String
	 *            <ul>
	 *            <li>.DAT -- Get a date<li> To End
	 *            <li>.IDS -- Get a download ID
	 *            </ul>
	 */
	public synchronized ArrayList<File> getAllFile(File dir, String extension) {

		ArrayList<File> result = null;

		if (dir != null) {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				int size = files.length;
				if (size > 0) {
					result = new ArrayList<File>();
					for (int i = 0; i < size; i++) {
						if (files[i].isFile()) // this line weeds out other
												// directories/folders
						{
							if (files[i].getName().endsWith(extension)) {
								result.add(files[i]);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Get a file name by file name
	 * 
	 * @param fileName
	 *            String File Name
	 * @return String File Name
	 */
	public synchronized String getFileName(String fileName) {
		String result = "";
		File file = new File(fileName);
		if (file.isFile()) {
			result = file.getName();
		} else {
			System.out.println("getFileName file not found. " + fileName);
		}
		return result;
	}

	/**
	 * Get a file extension by File Name. For instance :
	 * [dat]example.dat, [txt]example.txt, [bk]example.txt.bk
	 * 
	 * @param fileName
	 *            String File Name
	 * @return String File Type
	 * 
	 */
	public synchronized String getFileExtension(String fileName) {
		String result = "";
		File file = new File(fileName);
		if (file.isFile()) {
			if (fileName.lastIndexOf(".") > 0) {
				result = fileName.substring(fileName.lastIndexOf(".") + 1);
			}
		} else {
			System.out.println("getFileExtension file not found. " + fileName);
		}
		return result;
	}

	/**
	 * Get a path of File by path File Name
	 * 
	 * @param path
	 *            String Path File Name
	 * @return String Path File Name
	 */
	public synchronized String getPathOfFile(String path) {
		String absolutePath = new File(path).getAbsolutePath();
		return makeDirectory(absolutePath.substring(0, absolutePath.lastIndexOf(File.separator)));
	}

	/**
	 * Write line data to file. if data equals null, then write to file
	 * as null
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fName
	 *            String File Name
	 * @param data
	 *            String Data to write
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Write line success<br>
	 *         <code>false</code>-- Write line unsuccess
	 */
	public synchronized boolean writeLineDataToFile(String path, String fName, String data) {
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			String fileName = makeDirectory(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			} // end if

			fOut = new FileOutputStream(fileName, true);
			pStream = new PrintStream(fOut);
			pStream.println(data);
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
			try {
				if (pStream != null) {
					pStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Write data to file
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fName
	 *            String File Name
	 * @param data
	 *            String Data to write
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Write data to file success<br>
	 *         <code>false</code>-- Write data to file unsuccess
	 */
	public synchronized boolean writeDataToFile(String path, String fName, String data) {
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			String fileName = makeDirectory(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			} // end if

			fOut = new FileOutputStream(fileName, true);
			pStream = new PrintStream(fOut);
			pStream.print(data);
			fOut.close();
			pStream.close();
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
			try {
				if (pStream != null) {
					pStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Write byte to file
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fName
	 *            String File Name
	 * @param data
	 *            byte[] Data to write
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Write byte success<br>
	 *         <code>false</code>-- Write byte unsuccess
	 */
	public synchronized boolean writeDataToFile(String path, String fName, byte[] data) {
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			String fileName = makeDirectory(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			} // end if

			fOut = new FileOutputStream(fileName, true);
			pStream = new PrintStream(fOut);
			pStream.write(data);
			fOut.close();
			pStream.close();
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
			try {
				if (pStream != null) {
					pStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Write data to file on replace
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fName
	 *            String File Name
	 * @param data
	 *            String Data to write
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Write data to file success<br>
	 *         <code>false</code>-- Write data to file unsuccess
	 */
	public synchronized boolean writeDataToFileOnReplace(String path, String fName, String data) {
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			String fileName = makeDirectory(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			} // end if

			fOut = new FileOutputStream(fileName, false);
			pStream = new PrintStream(fOut);
			pStream.print(data);
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
			try {
				if (pStream != null) {
					pStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Write Byte[] to file on replace
	 * 
	 * @param path
	 *            String Path Directory
	 * @param fName
	 *            String File Name
	 * @param data
	 *            byte[] Data to write
	 * 
	 * @return <b>boolean</b> <br>
	 *         <code>true</code>-- Write byte success<br>
	 *         <code>false</code>-- Write byte unsuccess
	 */
	public synchronized boolean writeDataToFileOnReplace(String path, String fName, byte[] data) {
		boolean result = false;
		FileOutputStream fOut = null;
		PrintStream pStream = null;
		try {
			String fileName = makeDirectory(path) + fName;
			File ftext = new File(fileName);
			if (!ftext.exists()) {
				ftext.createNewFile();
			} // end if

			fOut = new FileOutputStream(fileName, false);
			pStream = new PrintStream(fOut);
			pStream.write(data);
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
			try {
				if (pStream != null) {
					pStream.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Read all byte in File and return IN_BYTE_ORDER
	 * 
	 * @param fileName
	 *            String File Name Path
	 * 
	 * @return byte[] Data IN_BYTE_ORDER
	 */
	public synchronized byte[] readFileToByte(String fileName) {
		byte[] result = null;
		if (checkFileOnly(fileName)) {
			File file = new File(fileName);
			result = new byte[(int) file.length()];
			FileInputStream fIn = null;
			try {
				fIn = new FileInputStream(file);
				fIn.read(result);
				fIn.close();
			} catch (FileNotFoundException fe) {
				result = null;
			} catch (IOException ex) {
				result = null;
			} finally {
				try {
					if (fIn != null) {
						fIn.close();
					}
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * Read all data in the File and return FIRST_LINE
	 * 
	 * @param fileName
	 *            String File Name Path
	 * @return String Data to read
	 */
	public synchronized String readFileToString(String fileName) {
		String result = "";
		BufferedReader br = null;
		try {
			String strLine;
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			if ((strLine = br.readLine()) != null) {
				result = strLine;
			}
			br.close();
		} catch (FileNotFoundException fe) {
			result = "";
		} catch (IOException ex) {
			result = "";
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Read all data in the File and return ALL_LINE
	 * 
	 * @param fileName
	 *            String File Name Path
	 * @return String Data to read
	 */
	public synchronized String readLineFileToString(String fileName) {
		String result = "";
		BufferedReader br = null;
		try {
			String strLine;
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			while ((strLine = br.readLine()) != null) {
				result += strLine + "\r";
			}
		} catch (FileNotFoundException fe) {
			result = "";
		} catch (IOException ex) {
			result = "";
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Read Data format to file and sign to filter data format
	 * 
	 * @param sign
	 * @return
	 */
	public synchronized Vector readDataFormat(String sign) {
		Vector result = null;
		BufferedReader br = null;
		try {
			String fileName = getPathConfig() + LabelUtil.fileConfigData;
			String strLine;
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			result = new Vector();
			while ((strLine = br.readLine()) != null) {
				if (strLine.indexOf(sign) >= 0) {
					result.add(strLine.substring(1, strLine.length()));
				}
			}

		} catch (FileNotFoundException fe) {
			result = null;
		} catch (IOException ex) {
			result = null;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Read data in text file is "\r" and return number of lines
	 * 
	 * @param fileName
	 *            String File Name Path
	 * @return int number of line
	 */
	public synchronized int readLineData(String fileName) {
		int result = 0;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
			while (br.readLine() != null) {
				result += 1;
			}
		} catch (FileNotFoundException fe) {
			result = 0;
		} catch (IOException ex) {
			result = 0;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Read data from Source Path File and then Write data to Target path file
	 * 
	 * @param srcFname
	 *            String Source Path File
	 * @param trgFname
	 *            String Target Path File
	 * @param fileName
	 *            String File Name
	 * 
	 * @return <b>boolean</b> <code>true</code>-- Read/write file success
	 *         <code>false</code>-- Read/write file unsuccess
	 */
	public synchronized boolean readWriteFile(String srcFname, String trgFname, String fileName) {
		boolean result = false;
		byte[] data = readFileToByte(srcFname);
		if (data != null) {
			checkDirectoryAndDeleteFile(trgFname, fileName);
			result = writeDataToFileOnReplace(trgFname, fileName, data);
		}
		return result;
	}

	/**
	 * Read data from Source Path File and then Write data byte to Target path
	 * file
	 * 
	 * @param srcFname
	 *            String Source Path File
	 * @param trgFname
	 *            String Target Path File
	 * @param fileName
	 *            String File Name
	 * 
	 * @return <b>boolean</b> <code>true</code>-- Read/write file success
	 *         <code>false</code>-- Read/write file unsuccess
	 */
	public synchronized boolean readWriteByteFile(String srcFname, String trgFname, String fileName) {
		boolean result = false;
		FileInputStream fIn = null;
		FileOutputStream fOut = null;
		try {
			int byteRead = 0;
			// The target is opened in append mode below, so it is deleted first. Otherwise the
			// copy would be appended after the old content.
			checkDirectoryAndDeleteFile(trgFname, fileName);
			trgFname = checkBackSlash(trgFname) + fileName;

			fIn = new FileInputStream(new File(srcFname));
			fOut = new FileOutputStream(new File(trgFname), true);

			while ((byteRead = fIn.read()) > -1) {
				fOut.write(byteRead);
			} // while
			result = true;
		} catch (IOException ioe) {
			result = false;
		} catch (Exception e) {
			result = false;
		} finally {
			try {
				if (fIn != null) {
					fIn.close();
				}
			} catch (Exception e) {
			}
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * Write data Format to default path file
	 * 
	 * @param data
	 *            String Data to write
	 * 
	 * @return <b>boolean</b> <code>true</code>-- Write config file success
	 *         <code>false</code>-- Write config file unsuccess
	 */
	public synchronized boolean writeDataToConfig(String data) {
		if (data == null) {
			return false;
		}
		return writeDataToFileOnReplace(getPathConfig(), LabelUtil.fileConfigData, data);
	}

	/**
	 * Write data Format to @param path file
	 * 
	 * @param ipAddr
	 *            String Ip Address
	 * @param fileName
	 *            String File Name
	 * @param data
	 *            byte[] Data to write
	 * 
	 * @return <b>boolean</b> <code>true</code>-- Write byte array to file success
	 *         <code>false</code>-- Write byte array to file unsuccess
	 */
	public synchronized boolean writeDataToFileCFG(String ipAddr, String fileName, byte[] data) {
		if (data == null) {
			return false;
		}
		return writeDataToFileOnReplace(getPathDATA() + ipAddr, fileName, data);
	}

	/**
	 * Write data Format to @param path file
	 * 
	 * @param ipAddr
	 *            String Ip Address
	 * @param fileName
	 *            String File Name
	 * @param data
	 *            String Data to write
	 * 
	 * @return <b>boolean</b> <code>true</code>-- Write data to file success
	 *         <code>false</code>-- Write data to file unsuccess
	 */
	public synchronized boolean writeDataToFileCFG(String ipAddr, String fileName, String data) {
		if (data == null) {
			return false;
		}
		return writeDataToFileOnReplace(getPathDATA() + ipAddr, fileName, data);
	}
	/**
	 * Write data Format New Line to @param path file
	 * 
	 * @param ipAddr
	 *            String Ip Address
	 * @param fileName
	 *            String File Name
	 * @param data
	 *            String Data
	 * @return
	 */
	public synchronized boolean writeDataToConfigNewLine(String ipAddr, String fileName, String data) {
		if (data == null) {
			return false;
		}
		return writeLineDataToFile(getPathDATA() + ipAddr, fileName, data);
	}

	/**
	 * Check Directory and Delete specific file in directory
	 * 
	 * @param ipAddr
	 *            String Ip Address
	 * @param fileName
	 *            String File Name
	 * @return <b>boolean</b> <code>true</code>-- Delete specific file in
	 *         directory success <code>false</code>-- Delete specific file in
	 *         directory unsuccess
	 */
	public synchronized boolean checkAndDeleteFile(String ipAddr, String fileName) {
		return checkDirectoryAndDeleteFile(getPathDATA() + ipAddr, fileName);
	}

	/**
	 * Delete All file in Directory
	 * 
	 * @param ipAddr
	 *            String Ip Address
	 * @param subDir
	 *            String Path File Name
	 * @param extension
	 *            String File Extension
	 * @return <b>boolean</b> <code>true</code>-- Delete all file in Directory
	 *         success <code>false</code>-- Delete all file in Directory
	 *         unsuccess
	 */
	public synchronized boolean checkAndDeleteAllFile(String ipAddr, String subDir, String extension) {
		String path = makeDirectory(getPathDATA() + ipAddr + "\\" + subDir + "\\");
		return deleteAllFile(new File(path), extension);
	}

	/**
	 * Write all templates to Database template dat in File name ID.
	 * 
	 * @param path
	 *            String Path Name
	 * @return <b>boolean</b> <code>true</code>-- Write all templates to Database
	 *         template dat success <code>false</code>-- Write all templates to
	 *         Database template dat unsuccess
	 */
	public synchronized boolean writeTPLFromDownloadIDTable(String path) {
		boolean result = false;
		path = checkBackSlash(path);
		String fileName = path + "ID.IDS";
		try {
			File file = new File(fileName);

			long fileLength = file.length();

			// The content is loaded into one byte array indexed by int, so lengths above
			// Integer.MAX_VALUE are refused before allocation.
			if (fileLength > Integer.MAX_VALUE) {
				log.error("[WriteTPLFromDownloadIDTable] Error -->  " + fileName + " File is too large");
				return result;
			}

			InputStream is = new FileInputStream(file);

			try {
				byte[] fileContent = new byte[(int) fileLength];
				is.read(fileContent);

				int lengthStr = fileContent.length;
				// Records are 900 bytes when the file length is an exact multiple of 900,
				// otherwise 1766. For example, 1800 bytes gives two 900-byte records, while 1850
				// bytes gives 1850 % 900 = 50, so the 1766 size is used and one record is read.
				int total = 900;
				int lenTPL = 786; // total - (16 byte(ID) +60 byte(ID) +38
									// byte(name))
				if (fileLength % total > 0) {
					total = 1766;
					lenTPL = 1652;
				}

				// Integer division drops any trailing partial record, so 1850 / 1766 = 1 loop. An
				// empty file gives 0 loops and still returns true.
				int loop = lengthStr / total;
				int st = 0;
				int et = total;
				for (int i = 0; i < loop; i++) {
					byte[] arrID = new byte[16];
					byte[] arrTemplate = new byte[lenTPL];
					// The written record is ID + template: 16 + 786 = 802 or 16 + 1652 = 1668.
					// These are the lengths writeByteArrayToTPL passes through unchanged.
					byte[] arrTPL = new byte[arrID.length + arrTemplate.length];
					byte[] arrTmp = new byte[total];
					try {
						System.arraycopy(fileContent, st, arrTmp, 0, arrTmp.length);
						// The ID is 16 bytes at offset 4. The template starts at offset 60, so 60
						// + 786 = 846 fits in 900 and 60 + 1652 = 1712 fits in 1766.
						System.arraycopy(arrTmp, 4, arrID, 0, arrID.length);
						String id = new String(arrID);

						System.arraycopy(arrTmp, 60, arrTemplate, 0, arrTemplate.length);

						String arrTemplateStr = new String(arrTemplate);
						String padTPL = StringUtil.padStr("", lenTPL, '*', true);
						// A template equal to StringUtil.padStr("", lenTPL, '*', true) is treated
						// as empty, and no .DAT file is written for that ID.
						if (!arrTemplateStr.equals(padTPL)) {
							System.arraycopy(arrID, 0, arrTPL, 0, arrID.length);
							System.arraycopy(arrTemplate, 0, arrTPL, arrID.length, arrTemplate.length);

							// For Write file
							if (writeByteArrayToTPL(arrTPL, id, getPathTPL())) {
								log.info("Write TPL from Download ID Table ID : " + id + " write success");
							} else {
								log.error("Write TPL from Download ID Table ID : " + id + " write fail");
							}
						} else {
							log.debug("Not write TPL from Download ID Table ID : " + id);
						}
					} catch (Exception e) {
						e.printStackTrace();
						log.error("[WriteTPLFromDownloadIDTable] Can't substring data --: " + e.getMessage());
					}

					st = et;
					et += total;
				}

				result = true;

			} catch (IOException ex) {
				ex.printStackTrace();
				log.error("[WriteTPLFromDownloadIDTable] Error -->  " + ex.getMessage());
				result = false;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception ex) {
				}
			}

		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
			log.error("[WriteTPLFromDownloadIDTable] Error -->  " + fe.getMessage());
			result = false;
		}

		return result;
	}

	/**
	 * Write Array byte to target path
	 * 
	 * @param byteArray
	 *            byte[] Data
	 * @param id
	 *            String File Name
	 * @param pathTPL
	 *            String path target
	 * @return <b>boolean</b> <code>true</code>-- Write Array byte to target path
	 *         success <code>false</code>-- Write Array byte to target path
	 *         unsuccess
	 */
	public synchronized boolean writeByteArrayToTPL(byte[] byteArray, String id, String pathTPL) {
		boolean result = false;
		FileOutputStream fOut = null;
		try {
			String fileName = pathTPL + id.trim() + ".DAT";
			File ftext = new File(fileName);
			if (ftext.exists()) {
				ftext.delete();
			}
			if (!ftext.exists()) {
				ftext.createNewFile();
				fOut = new FileOutputStream(fileName, true);
			} // end if

			// 802 and 1668 are written as they are. 891 and 1757 keep the first 16 bytes plus the
			// template from offset 56 (56 + 786 = 842, 56 + 1652 = 1708), so the output is again
			// 802 or 1668 bytes. Any other length leaves an empty file and still returns true.
			if (byteArray.length == (802) || byteArray.length == (1668)) {
				for (int i = 0; i < byteArray.length; i++) {
					fOut.write(byteArray[i]);
				}
			} else if (byteArray.length == (891)) {
				int len = 786;
				int start = 56;
				byte[] arrTemplate = new byte[16 + len];
				System.arraycopy(byteArray, 0, arrTemplate, 0, 16);
				System.arraycopy(byteArray, start, arrTemplate, 16, len);
				for (int i = 0; i < arrTemplate.length; i++) {
					fOut.write(arrTemplate[i]);
				}
			} else if (byteArray.length == (1757)) {
				int len = 1652;
				int start = 56;
				byte[] arrTemplate = new byte[16 + len];
				System.arraycopy(byteArray, 0, arrTemplate, 0, 16);
				System.arraycopy(byteArray, start, arrTemplate, 16, len);
				for (int i = 0; i < arrTemplate.length; i++) {
					fOut.write(arrTemplate[i]);
				}
			}
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (Exception ex) {
			}
		}
		return result;
	}

	/**
	 * Create star finger to byte[]
	 * 
	 * @param lenTPL
	 *            int length of star
	 * @return byte[]
	 */
	public synchronized byte[] getFingerStar(int lenTPL) {
		byte[] arrTemplate = new byte[lenTPL];
		String result = StringUtil.padStr("", lenTPL, '*', true);
		byte[] b_array = result.getBytes();
		for (int i = 0; i < b_array.length; i++) {
			arrTemplate[i] = (byte) (b_array[i] & 0xff);
		}
		return arrTemplate;
	}

	/**
	 * Read the finger template of an ID to byte[], or star template when not found
	 * 
	 * @param idcard
	 * @param lenTPL
	 * @return byte[]
	 */
	public synchronized byte[] getFingerToByte(String idcard, int lenTPL) {
		byte[] arrTemplate = new byte[lenTPL];
		try {
			idcard = idcard.trim();
			boolean ckTemplate = false;
			String path = getPathTPL();
			String fileName = idcard + ".DAT";
			if (checkFileExists(path, fileName)) {
				File file = new File(path + fileName);
				int fileLength = (int) file.length();

				if ((fileLength - 16) == lenTPL) {
					byte[] fileContent = new byte[fileLength];
					InputStream in = new FileInputStream(file);
					in.read(fileContent);
					byte[] idTemplate = new byte[16];
					System.arraycopy(fileContent, 0, idTemplate, 0, idTemplate.length);
					String StrID = new String(idTemplate).trim();
					if (StrID.equals(idcard)) {
						System.arraycopy(fileContent, 16, arrTemplate, 0, arrTemplate.length);
						ckTemplate = true;
					}
					in.close();
				}
			}
			if (!ckTemplate) {
				arrTemplate = getFingerStar(lenTPL);
			}
		} catch (IOException e) {
			System.out.println("FileIOManager getFingerToByte error : " + e.getMessage());
		}
		return arrTemplate;
	}

	/**
	 * Check template to byte[] is Start Template.
	 * 
	 * @param data
	 * @return "0" -- equals template Star<br>
	 *         "1" -- unequals template Star<br>
	 */
	public synchronized String checkFinger(String data) {
		String result = "0";
		if (data.equals("*")) {
			result = "0";
		} else {
			result = "1";
		}
		return result;
	}

	/**
	 * Change byte[] to String
	 * 
	 * @param data
	 * @return String
	 */
	public synchronized String covertDisplayDataID(byte[] data) {
		String result = "";
		try {
			int lenData = data.length;
			byte[] data_id1 = null;
			byte[] data_id2 = null;
			byte[] data_id3 = null;
			String template1 = "";
			String template2 = "";
			if (lenData == 891 || lenData == 1757) {
				int lenTPL = 384;
				if (lenData == 1757) {
					lenTPL = 817;
				}
				data_id1 = new byte[58];
				data_id2 = new byte[2];
				data_id3 = new byte[63];
				// For 891 bytes the layout is: 58-byte header, template1 at 58, 2 bytes at 442,
				// template2 at 444, and a 63-byte trailer at 828 (891 - 63). For 1757 the same
				// layout gives template2 at 877 and the trailer at 1694 = 1757 - 63.
				System.arraycopy(data, 0, data_id1, 0, 58);
				System.arraycopy(data, lenTPL + 58, data_id2, 0, 2);
				System.arraycopy(data, lenData - 63, data_id3, 0, 63);

				String tmpTpl = StringUtil.padStr("*", lenTPL, '*', true);
				byte[] tmp_tpl = new byte[lenTPL];
				System.arraycopy(data, 58, tmp_tpl, 0, lenTPL);
				if (new String(tmp_tpl).equals(tmpTpl)) {
					template1 = "[No Template1]";
				} else {
					template1 = "[Template1]";
				}

				System.arraycopy(data, lenTPL + 60, tmp_tpl, 0, lenTPL);
				if (new String(tmp_tpl).equals(tmpTpl)) {
					template2 = "[No Template2]";
				} else {
					template2 = "[Template2]";
				}
			} else if (lenData == 802 || lenData == 1668) {
				int lenTPL = 384;
				if (lenData == 1668) {
					lenTPL = 817;
				}
				data_id1 = new byte[18];
				data_id2 = new byte[2];
				data_id3 = new byte[14];
				// For 802 bytes: 18-byte header, template1 at 18, 2 bytes at 402, template2 at
				// 404, and a 14-byte trailer at 788 = 802 - 14. For 1668 the trailer starts at
				// 1654.
				System.arraycopy(data, 0, data_id1, 0, 18);
				System.arraycopy(data, lenTPL + 18, data_id2, 0, 2);
				System.arraycopy(data, lenData - 14, data_id3, 0, 14);

				String tmpTpl = StringUtil.padStr("*", lenTPL, '*', true);
				byte[] tmp_tpl = new byte[lenTPL];
				System.arraycopy(data, 18, tmp_tpl, 0, lenTPL);
				if (new String(tmp_tpl).equals(tmpTpl)) {
					template1 = "[No Template1]";
				} else {
					template1 = "[Template1]";
				}

				System.arraycopy(data, lenTPL + 20, tmp_tpl, 0, lenTPL);
				if (new String(tmp_tpl).equals(tmpTpl)) {
					template2 = "[No Template2]";
				} else {
					template2 = "[Template2]";
				}
			} else if (lenData == 385 || lenData == 818) {
				// The single-template form is 1 leading byte plus 384 or 817 template bytes.
				// template2 and both extra pieces stay empty.
				int lenTPL = 384;
				if (lenData == 818) {
					lenTPL = 817;
				}
				data_id1 = new byte[1];
				data_id2 = new byte[0];
				data_id3 = new byte[0];
				System.arraycopy(data, 0, data_id1, 0, 1);
				String tmpTpl = StringUtil.padStr("*", lenTPL, '*', true);
				byte[] tmp_tpl = new byte[lenTPL];
				System.arraycopy(data, 1, tmp_tpl, 0, lenTPL);
				if (new String(tmp_tpl).equals(tmpTpl)) {
					template1 = "[No Template]";
				} else {
					template1 = "[Template]";
				}
			}
			try {
				// Only the trailer is decoded with LabelUtil.fontThaiByte. The other pieces use
				// the platform default charset.
				result = new String(data_id1) + template1 + new String(data_id2) + template2
						+ new String(data_id3, LabelUtil.fontThaiByte);
			} catch (UnsupportedEncodingException e) {
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Splits on commas and trims each part. String.split drops trailing empty parts, so "a, b,,"
	 * gives [a, b]. A null input returns null.
	 */
	public synchronized ArrayList splitToArray(String data) {
		try {
			ArrayList result = new ArrayList();
			String tmp[] = data.split(",");
			for (int i = 0; i < tmp.length; i++) {
				result.add(tmp[i].trim());
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public void displayDirectory() {
		System.out.println("Path Current --> " + getCurPath());
		System.out.println("Path Config --> " + getPathConfig());
		System.out.println("Path INI --> " + getFileINI());
		System.out.println("########### Initial Path ##########");
		System.out.println("Path DATA --> " + getPathDATA());
		System.out.println("Path TPL --> " + getPathTPL());
		System.out.println("Path LOG --> " + getPathLOG());
		System.out.println("###################################");
	}

	// GET -SET
	public String getCurPath() {
		if (curPath == null || curPath.trim().equals("")) {
			curPath = System.getProperty("user.dir") + "\\";
			if (curPath.substring((curPath.length() - 4)).equals("BIN\\")) {
				curPath = curPath.substring(0, (curPath.length() - 4));
			}
		}
		curPath = checkBackSlash(curPath);
		return curPath;
	}

	public void setCurPath(String curPath) {
		this.curPath = curPath;
	}

	/**
	 * Each path getter runs makeDirectory on every call and stores its result. If creation fails
	 * the field becomes "", and the next call rebuilds it from curPath.
	 */
	public String getPathConfig() {
		if (pathConfig == null || pathConfig.trim().equals("")) {
			pathConfig =  getCurPath() + LabelUtil.dirINI;
		}
		pathConfig = makeDirectory(pathConfig);
		return pathConfig;
	}

	public void setPathConfig(String pathConfig) {
		this.pathConfig = pathConfig;
	}

	public String getPathDATA() {
		if (pathDATA == null || pathDATA.trim().equals("")) {
			pathDATA =  getCurPath() +LabelUtil.dirDATA;
		}
		pathDATA = makeDirectory(pathDATA);
		return pathDATA;
	}

	public void setPathDATA(String pathDATA) {
		this.pathDATA = pathDATA;
	}

	public String getPathTPL() {
		if (pathTPL == null || pathTPL.trim().equals("")) {
			pathTPL =  getCurPath() + LabelUtil.dirTPL;
		}
		pathTPL = makeDirectory(pathTPL);
		return pathTPL;
	}

	public void setPathTPL(String pathTPL) {
		this.pathTPL = pathTPL;
	}

	public String getPathLOG() {
		if (pathLOG == null || pathLOG.trim().equals("")) {
			pathLOG =  getCurPath() + LabelUtil.dirLOG;
		}
		pathLOG = makeDirectory(pathLOG);
		return pathLOG;
	}

	public void setPathLOG(String pathLOG) {
		this.pathLOG = pathLOG;
	}

	public String getFileINI() {
		return fileINI;
	}

	public void setFileINI(String fileINI) {
		this.fileINI = fileINI;
	}

	public String getFileBAT() {
		return fileBAT;
	}

	public void setFileBAT(String fileBAT) {
		this.fileBAT = fileBAT;
	}

	public int getPortCOM() {
		return portCOM;
	}

	public void setPortCOM(int portCOM) {
		this.portCOM = portCOM;
	}

	public int getPortTimeout() {
		return portTimeout;
	}

	public void setPortTimeout(int portTimeout) {
		this.portTimeout = portTimeout;
	}

	public boolean isAutoStart() {
		return isAutoStart;
	}

	public void setAutoStart(boolean isAutoStart) {
		this.isAutoStart = isAutoStart;
	}

	public boolean isAutoAddDelID() {
		return isAutoAddDelID;
	}

	public void setAutoAddDelID(boolean isAutoAddDelID) {
		this.isAutoAddDelID = isAutoAddDelID;
	}

	public String getAddDelIDTime1() {
		return addDelIDTime1;
	}

	public void setAddDelIDTime1(String addDelIDTime1) {
		this.addDelIDTime1 = addDelIDTime1;
	}

	public String getAddDelIDTime2() {
		return addDelIDTime2;
	}

	public void setAddDelIDTime2(String addDelIDTime2) {
		this.addDelIDTime2 = addDelIDTime2;
	}

	public String getResetTime1() {
		return resetTime1;
	}

	public void setResetTime1(String resetTime1) {
		this.resetTime1 = resetTime1;
	}

	public String getResetTime2() {
		return resetTime2;
	}

	public void setResetTime2(String resetTime2) {
		this.resetTime2 = resetTime2;
	}

	public int getAddDelIDIntervalMinute() {
		return addDelIDIntervalMinute;
	}

	public void setAddDelIDIntervalMinute(int addDelIDIntervalMinute) {
		this.addDelIDIntervalMinute = addDelIDIntervalMinute;
	}

	public int getLinesProcess() {
		return linesProcess;
	}

	public void setLinesProcess(int linesProcess) {
		this.linesProcess = linesProcess;
	}

	public int getLinesConnection() {
		return linesConnection;
	}

	public void setLinesConnection(int linesConnection) {
		this.linesConnection = linesConnection;
	}

	public int getResetApp() {
		return resetApp;
	}

	public void setResetApp(int resetApp) {
		this.resetApp = resetApp;
	}

	public String getPID() {
		return pID;
	}

	public void setPID(String pid) {
		this.pID = pid;
	}

	/**
	 * Runs the jar through "cmd /c", so this is Windows-only, and path must end with a separator.
	 * Only the first output line is printed.
	 */
	public void executeBatFile(String path) {
		String line = "";
		try {
			String batFile = path + "policyserver.jar";
			Process p = Runtime.getRuntime().exec(new String[] {"cmd", "/c", "java", "-jar", batFile, "843"});
			BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
			
			if ((line = input.readLine()) != null) {
				System.out.println(line);
			}
			try {
				// find the PID of the last java.exe in the task list
				p = Runtime.getRuntime().exec("tasklist");
				input = new BufferedReader(new InputStreamReader(p.getInputStream()));
				ArrayList<Integer> arr = new ArrayList<Integer>();
				while ((line = input.readLine()) != null) {
					String word = "java.exe";
					int n = word.length() + 1;
					String pid = "";
					if (line.indexOf(word) > -1) {
						boolean isFrist = true;
						for (int i = n; i < line.length(); i++) {
							String temp = line.substring((n + i + 1), (n + i + 2));
							if (temp.equals(" ")) {
								if (!isFrist) {
									i = line.length();
								}
							} else {
								isFrist = false;
							}
							pid += temp;
						}
						arr.add(Integer.parseInt(pid.trim()));
					}
				}
				input.close();
				if(arr.size() > 0) {
					this.setPID(Integer.toString(arr.get(arr.size()-1)));
					System.out.println("Set PID = " + getPID());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception error) {
			System.out.println("error: " + error.getMessage());
		}
	}

}
