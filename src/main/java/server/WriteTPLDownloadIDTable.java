/*
 * Background thread that creates a per-address ID folder under the data path and writes the
 * download ID table into it, while the address is listed as uploading in the GUI.
 */
package server;

import server.file.FileIOManager;
import server.gui.GuiCenter;
import server.util.StringUtil;

public class WriteTPLDownloadIDTable extends Thread
{
	private GuiCenter guiCenter = null;
	private FileIOManager fileIO = null;
	private String ipTAFF = null;

	public WriteTPLDownloadIDTable(GuiCenter guiCenter, FileIOManager fileIO, String ipTAFF) throws Exception
	{
		this.guiCenter = guiCenter;
		this.fileIO = fileIO;
		this.ipTAFF = ipTAFF;
	}

	public void run()
	{
		try
		{
			guiCenter.AddIPForUploadTPL(this.ipTAFF);
			String strFilePath = fileIO.makeDirectory(fileIO.getPathDATA() + StringUtil.formatIpAddr(ipTAFF) + "\\ID\\");

			if (!strFilePath.equals(""))
				fileIO.writeTPLFromDownloadIDTable(strFilePath);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs even when the write throws, so a failure does not leave the address listed.
			guiCenter.RemoveIPForUploadTPL(this.ipTAFF);
		}
	}
}
