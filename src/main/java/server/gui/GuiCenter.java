/*
 * Coordinates the server's Swing window and routes work between the panels and the status bar. The
 * constructor creates the frame, the body panel and the status bar, and it needs a non-null
 * DBParameter because setTitleFrame reads it. ini(ServerManagement) must run next to build the
 * configuration, process-result and connection panels. The CallPanel methods then swap one panel
 * at a time into the shared body panel. The isProcess flag and two lists of in-progress IPs decide
 * whether ExitProgram may end the JVM. Messages and table updates from other components are
 * forwarded only when the target panel or table exists.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerManagement;
import server.base.DBManager;
import server.base.DBParameter;
import server.center.MyJFrame;
import server.dialogbox.DialogLog;
import server.dialogbox.Dialogbox;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.statusUI.StatusBarUI;

public class GuiCenter {
	private FileIOManager fileIO = null;
	private INIFileManager iniFile = null;
	private DBManager db = null;
	private DBParameter dbParam = null;
	
	private JFrame frame = null;
	private JPanel panelBody = null;
	private StatusBarUI statusBar = null;
	private ServerManagement servM = null;
	
	private DataProcessPanel processResult = null ;
	private TAFFConnectionPanel taffConnection = null;
	private TAFFConnectionTable taffConnectTable = null;
	private SystemConfigurationPanel systemConfig = null;
	
	private Logger log = null;
	private MainGUI mainGui = null;
	/**
	 * Tracks the database connection state; it is passed to new configuration panels and used to
	 * enable or disable their buttons.
	 */
	private boolean isConnect = false;
	private boolean isProcess = false;
	private String msgExit = null;  
	/**
	 * Holds the IPs whose TPL write is in progress; while it is non-empty, ExitProgram refuses to
	 * exit.
	 */
	private ArrayList<String> writeIPUploadTPL = new ArrayList<String>();
	/**
	 * Holds the IPs whose ID-table write is in progress; while it is non-empty, ExitProgram also
	 * refuses to exit.
	 */
	private ArrayList<String> writeIPUploadID = new ArrayList<String>();
	
	public GuiCenter(FileIOManager fileIO, INIFileManager iniFile, DBManager db, DBParameter dbParam) {
		this.fileIO = fileIO ;
		this.iniFile = iniFile ;
		this.db = db ;
		this.dbParam = dbParam;
		log = LogManager.getLogger(this.getClass().getName());
			
		// DO_NOTHING_ON_CLOSE means the window's close button does not close the frame by itself.
		frame = new MyJFrame(setTitleFrame(),
				StringUtil.createImageIcon(this.getClass(), LabelUtil.appIcon,
						true).getImage(), JFrame.DO_NOTHING_ON_CLOSE, 800, 600);
		panelBody = new JPanel(new BorderLayout());
		statusBar = new StatusBarUI(null, "", StringUtil.angsaNormal12);
	}
	
	/** Create Title Frame **/
	public String setTitleFrame(){
		String result = LabelUtil.project_name + " " + LabelUtil.project_version;
		result += " [" + StringUtil.getFormatDtTitle(new Date()) + "]";
		
		// A base type of "0" is labelled MySQL, and any other value is labelled SQL Server.
		if(dbParam.getDbBaseType().equals("0")) result += " MySQL";
		else result+= " SQL Server";		
		
		return result ;
	}
	
	/** Initial **/
	public void ini(ServerManagement servM){
		this.servM = servM;		
		systemConfig = new SystemConfigurationPanel(this, fileIO, iniFile, servM, isConnect, dbParam);		
		processResult = new DataProcessPanel(this);
		taffConnection = new TAFFConnectionPanel(this);
	}
	
	/** Exit Program **/
	public void ExitProgram(JDialog dlg) {
		boolean ckExit = true; 
		if(!isProcess){
			if(writeIPUploadTPL.size() > 0 ){
				ckExit = false;
				log.error("Can't Exit Program! Program is write TPL from Download ID Table") ;
			}else if(writeIPUploadID.size() > 0 ){
				ckExit = false;
				log.error("Can't Exit Program! Program is write ID Table from Upload ID Table") ;
			}
		}else{
        	ckExit = false;
        	log.error("Can't Exit Program! Program is convert data format");
        }
		if(ckExit){
			log.info("Exit Program " + LabelUtil.project_name + " "
					+ LabelUtil.project_version + " Comment: " + getMsgExit());
			log.info("****************************************");
			if(mainGui != null) mainGui.CloseTrayIcon();
			if (fileIO.getPID() != null) {
				try {
					// Runtime.exec starts Taskkill and does not wait for it, so System.exit can
					// run before the kill finishes.
					java.lang.Runtime
							.getRuntime()
							.exec("Taskkill /PID " + fileIO.getPID() + " /F");
					System.out.println("PID: " + fileIO.getPID());
				} catch (Exception e1) {
					System.out.println("error: " + e1.getMessage());
				}
			}
			System.exit(0);
		}else{
			if(dlg != null){
				dlg.setVisible(false); 
				dlg.dispose();
			}
			Dialogbox.createDialog(frame, "Exit Error", "Can't Exit !, Program is processing."
					+"\nWait a moment so please try again later.", null, null, 250, 200, 300, 50);
		}
	}
	
	/** Call Panel of Display Data process **/
	public void CallPanelProcessResult() {
		if (processResult == null)
			processResult = new DataProcessPanel(this);
		panelBody.removeAll();
		panelBody.add(processResult, BorderLayout.CENTER);
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
		statusBar.setTextTotal(LabelUtil.menuProcessR);
	}
	
	/** Call Panel of TAFF Connection **/
	public void CallPanelTAFFConnection() {
		if (taffConnection == null)
			taffConnection = new TAFFConnectionPanel(this);
		panelBody.removeAll();
		panelBody.add(taffConnection, BorderLayout.CENTER);
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
		statusBar.setTextTotal(LabelUtil.menuTAFFC);
	}

	/** Call Panel of System Configuration **/
	public void CallPanelSystemConfig() {
		if (systemConfig == null) {
			systemConfig = new SystemConfigurationPanel(this, fileIO, iniFile, servM, 
					isConnect, dbParam);
		}
		// Each time the panel is shown, its buttons are synced again with the current isConnect
		// value, because the panel may have been created under an older state.
		systemConfig.setEnabelButton(!isConnect);
		systemConfig.SetEnabledDefault(isConnect);
		panelBody.removeAll();
		panelBody.add(systemConfig, BorderLayout.CENTER);
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
		statusBar.setTextTotal(LabelUtil.menuSystemConfig);
	}
	
	/** Call Dialog View LOG **/
	public void CallDialogViewLog(JFrame frame) {
		// The log directory is the current path plus "LOG\\", a Windows-style separator.
		new DialogLog(frame, fileIO.getCurPath() + "LOG\\", LabelUtil.appName);
	}
	
	/** Close the Panel **/
	public void ClosePanel (String menu){
		// Empties the body, clears the status text and resets the body background to the frame's
		// background.
		panelBody.removeAll();
		statusBar.setTextTotal("");
		panelBody.setBackground(frame.getBackground());
		panelBody.repaint();
		panelBody.invalidate();
		panelBody.validate();
	}
	
	/** Display a message in the Data process panel **/
	public void ShowProcess(String msg) {
		if (processResult != null) {
			// The newline is added here because DisplayMsg passes its text to the pane without
			// ending the line.
			processResult.DisplayMsg(msg + "\n");
		}
	}

	/** Update Status Bar Image of Database connection **/
	public void UpdateStatusBar(boolean isConnect) {
		if (isConnect) {
			statusBar.ChangeIcon(LabelUtil.pathImages + "com-connect.png",
					"Server Connected");
		} else {
			statusBar.ChangeIcon(LabelUtil.pathImages + "com-disconnect.png",
					"Server Disconnect");
		}
	}
	
	/** Register MouseEvent **/
	public void RegisterMouseListener(Component[] comArr) {
		statusBar.registerMouseListener(comArr);
	}
	
	/** Update Message in Status Bar **/
	public void UpdateMsgStatusBar(String msg){
		statusBar.setTextTotal(msg);
	}
	
	/** Update Message in Status Bar from MouseEvent **/
	public void UpdateMsg(String msg){	
		statusBar.setTextMounseEvent(msg);
	}
	
	/** Get System Configuration **/
	public SystemConfigurationPanel getSystemConfig(ServerManagement servM) {
		if (systemConfig == null) {
			systemConfig = new SystemConfigurationPanel(this, fileIO, iniFile, 
					servM, isConnect, dbParam); 
			systemConfig.setGuiCenter(this);
		}
		return systemConfig;
	}
	
	/** Set Button Control System **/
	public void SetButtonControlSystem(boolean visible) {
		// systemConfig must already exist, created by ini, CallPanelSystemConfig or
		// getSystemConfig.
		systemConfig.SetButtonControl(visible);
	}
	
	/** getter setter **/
	public FileIOManager getFileIO() {
		return fileIO;
	}

	public void setFileIO(FileIOManager fileIO) {
		this.fileIO = fileIO;
	}

	public INIFileManager getIniFile() {
		return iniFile;
	}

	public void setIniFile(INIFileManager iniFile) {
		this.iniFile = iniFile;
	}

	public DBManager getDb() {
		return db;
	}

	public void setDb(DBManager db) {
		this.db = db;
	}
	
	public DBParameter getDbParam() {
		return dbParam;
	}

	public void setDbParam(DBParameter dbParam) {
		this.dbParam = dbParam;
	}
	
	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	public JPanel getPanelBody() {
		return panelBody;
	}

	public void setPanelBody(JPanel panelBody) {
		this.panelBody = panelBody;
	}

	public StatusBarUI getStatusBar() {
		return statusBar;
	}

	public void setStatusBar(StatusBarUI statusBar) {
		this.statusBar = statusBar;
	}

	public ServerManagement getServM() {
		return servM;
	}

	public void setServM(ServerManagement servM) {
		this.servM = servM;
	}
	
	public TAFFConnectionPanel getTaffConnection() {
		return taffConnection;
	}

	public void setTaffConnection(TAFFConnectionPanel taffConnection) {
		this.taffConnection = taffConnection;
	}
	
	public TAFFConnectionTable getTaffConnectTable() {
		return taffConnectTable;
	}

	public void setTaffConnectTable(TAFFConnectionTable taffConnectTable) {
		this.taffConnectTable = taffConnectTable;
	}
	
	/** Insert Object To Table **/
	public void InsertObjConnectionTable(Object[] dataToTable){
		if(taffConnectTable != null) taffConnectTable.insertObjToConnection(dataToTable);
	}

	/** Update Object To Table **/
	public void UpdateObjConnectionTable(int row, Object[] dataToTable) {
		if (taffConnectTable != null)
			taffConnectTable.updateObjToConnection(row, dataToTable);
	}

	/** Remove Object To Table **/
	public void RemoveObjConnectionTable(int row) {
		if (taffConnectTable != null)
			taffConnectTable.removeObjFromConnection(row);
	}

	/** Clear Connection Table **/
	public void ClearConnectionTable() {
		if (taffConnectTable != null){
			taffConnectTable.clearConnectionStatus();
		}
	}
	
	/** Update Status Connection Table **/
	public String UpdateStatusConnectionTable(String ip, String msg){
		String result = "";
		if(taffConnectTable != null) {
			if(!taffConnectTable.updateConnectionStatus(ip, msg)){				
				result = " , Not Found in TAFF Connection List";
			}
		}
		return result;
	}
	
	/** Update LocationID To Table **/
	public void UpdateLocationIDToTable(String old_id, String new_id) {		
		// Unlike the table methods above, this one has no null check, so a table must be set
		// first.
		taffConnectTable.updateLocationIDToConnection(old_id, new_id);		
	}
	
	public SystemConfigurationPanel getSystemConfig() {
		return systemConfig;
	}

	public void setSystemConfig(SystemConfigurationPanel systemConfig) {
		this.systemConfig = systemConfig;
	}
	
	public MainGUI getMainGui() {
		return mainGui;
	}

	public void setMainGui(MainGUI mainGui) {
		this.mainGui = mainGui;
	}
	
	public boolean isConnect() {
		return isConnect;
	}

	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	
	public boolean isProcess() {
		return isProcess;
	}

	public void setProcess(boolean isProcess) {
		this.isProcess = isProcess;
	}
	
	public String getMsgExit() {
		return msgExit;
	}

	public void setMsgExit(String msgExit) {
		this.msgExit = msgExit;
	}
	
	/** Add IP TAFF for Download TPL**/
	public boolean AddIPForUploadTPL(String ipTAFF) {
		boolean result = false;
		if (GetIPForUploadTPL(ipTAFF)) {
			try {
				writeIPUploadTPL.add(ipTAFF);
				result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}
	
	/** Get IP TAFF for Download TPL**/
	public boolean GetIPForUploadTPL(String ipTAFF) {
		boolean result = true;
		String ip = null;
		for (int i = 0; i < writeIPUploadTPL.size(); i++) {
			ip = writeIPUploadTPL.get(i);
			ip = ip.trim();
			ipTAFF = ipTAFF.trim();

			if (ip != null && ip.equals(ipTAFF)) {
				return false;
			}
		}
		return result;
	}
	
	/** Remove IP TAFF for Download TPL**/
	public boolean RemoveIPForUploadTPL(String ipTAFF) {
		boolean result = false;
		try {
			// List.remove compares untrimmed strings and removes only the first match, and it
			// returns true even when nothing matched, because remove does not throw for a missing
			// value.
			writeIPUploadTPL.remove(ipTAFF);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/** Add IP TAFF for Upload ID **/
	public boolean AddIPForUploadID(String ipTAFF) {
		boolean result = false;
		if (GetIPForUploadID(ipTAFF)) {
			try {
				writeIPUploadID.add(ipTAFF);
				result = true;
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	/** Get IP TAFF for Upload ID **/
	public boolean GetIPForUploadID(String ipTAFF) {
		boolean result = true;
		String ip = null;
		for (int i = 0; i < writeIPUploadID.size(); i++) {
			ip = writeIPUploadID.get(i);
			ip = ip.trim();
			ipTAFF = ipTAFF.trim();

			if (ip != null && ip.equals(ipTAFF)) {
				return false;
			}
		}
		return result;
	}

	/** Remove IP TAFF for Upload ID **/
	public boolean RemoveIPForUploadID(String ipTAFF) {
		boolean result = false;
		try {
			// As with the TPL list, removal uses exact equality and reports true whether or not an
			// entry was removed.
			writeIPUploadID.remove(ipTAFF);
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
}
