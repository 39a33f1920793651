/*
 * Lets the operator edit the database connection settings (host, database name, user, password and
 * database type) that are kept in an INI file, and connect or disconnect the server. The
 * constructor builds the form and then fills it from the INI file through SystemConfigToINI. The
 * button sends actionPerformed the command "1" to connect or "0" to disconnect. A connect first
 * copies the fields into the shared DBParameter and asks for confirmation when CheckDataToChange
 * reports changes, then opens a ConnectionDB on guiCenter. After a connect or disconnect,
 * SetEnabledDefault swaps the button through ChangeControl and locks or unlocks the fields.
 */
package server.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.ServerManagement;
import server.base.ConnectionDB;
import server.base.DBParameter;
import server.center.PanelBasicClose;
import server.center.PanelTitleInner;
import server.dialogbox.Dialogbox;
import server.file.FileIOManager;
import server.file.INIFileManager;
import server.file.SystemConfigToINI;
import server.obj.SystemSetupObj;
import server.util.LabelUtil;
import server.util.StringUtil;

import utility.borderUI.ComponentTitledBorder;
import utility.borderUI.ShadowBorder;
import utility.buttonUI.ButtonCenter;
import utility.comboboxUI.MyComboBox;
import utility.fieldUI.JPasswordFieldBorder;
import utility.fieldUI.JTextFieldBorder;
import utility.labelUI.MyLabelUI;
import utility.layout.SpringUtilities;
import utility.plain.JTextFieldLimit;

/**
 * <p>Title: SystemConfigurationPanel.java</p>
 */

public class SystemConfigurationPanel extends PanelBasicClose implements ActionListener {
	
	private GuiCenter guiCenter = null;
	private ServerManagement servM = null;
	/**
	 * Shared connection parameters. SetValueToObj writes the form into it, and guiCenter's
	 * database object is given it before each connect.
	 */
	private DBParameter dbParam=null;
	private JFrame frame = null;
	/**
	 * Reads and writes the settings in the INI file through iniFile and fileIO.
	 */
	private SystemConfigToINI sysConfigToINI = null;
	
	private static Border emptyBorder = new javax.swing.border.EmptyBorder(0,0,0,0);
	private JTextFieldBorder txtServerName=null, txtDBName = null, txtDBUserName=null;
	private JPasswordFieldBorder txtDBPassWord=null;
	private ButtonCenter btControl=null;
	/**
	 * While false, a newly built Connect button starts disabled. SetButtonControl sets it, and a
	 * disconnect clears it.
	 */
	private boolean isEnabelButton=false;
	private JPanel panelBt=null;
	private JDialog dlgConfirmConnect = null,dlgConfirmControl=null; // dlg thông báo xác nhận. chon Kết nối SQL hay ko ?
	private Logger log=null;
	private MyComboBox cbBaseType = null;	
	/**
	 * The selected index is what gets stored as the base type, so "MySQL" is "0" and "SQL Server"
	 * is "1". Reordering this array changes the meaning of saved files.
	 */
	private String [] typeList = {"MySQL","SQL Server"};

	public SystemConfigurationPanel(GuiCenter guiCent ,FileIOManager fileIO, INIFileManager iniFile, ServerManagement servM, boolean isAutoStart, DBParameter dbParam) {
		super(LabelUtil.menuSystemConfig, Color.white, StringUtil.angsaBOLD12, emptyBorder, null, 10, "close-box-red.png", null,null,null, guiCent);
		this.guiCenter = guiCent;
		this.servM = servM;
		this.dbParam = dbParam;
		frame =  guiCenter.getFrame();
		sysConfigToINI = new SystemConfigToINI(iniFile,fileIO);
		
		// Creates the fields before SetObjToGUI fills them from the INI file. Reversing these two
		// calls would write into null fields.
		add(CreateBody(),BorderLayout.CENTER);
		SetObjToGUI();
		log = LogManager.getLogger(getClass().getName());
	}
	
	/*Function Construction Body GUI*/
	private JComponent CreateBody(){
		JPanel introPanel = new PanelTitleInner("network-server.png", LabelUtil.titleSystemC, StringUtil.angsaBOLD14, LabelUtil.detailsSystemC, StringUtil.serifNomal11);		
		JPanel innerPanelTop = new JPanel(new SpringLayout());
		innerPanelTop.setBackground(Color.white);
		innerPanelTop.add(CreateDatabaseSetup()); 
		SpringUtilities.makeGridButton(innerPanelTop, 1, 1, 0, 4, 16, 0, 0, 0, 140, 360);
		
		JPanel setupemptyBoderPanel = new JPanel(new BorderLayout());
		setupemptyBoderPanel.setBackground(Color.white);
		setupemptyBoderPanel.setBorder(new EmptyBorder(0,20,0,20));
		setupemptyBoderPanel.add(innerPanelTop,BorderLayout.NORTH);		
		
		JPanel innerPanel = new JPanel(new BorderLayout());
		innerPanel.setBorder(new ShadowBorder());
		innerPanel.setPreferredSize(new Dimension(780, 0));
		innerPanel.setBackground(Color.white);
		innerPanel.add(setupemptyBoderPanel,BorderLayout.PAGE_START);		
		
		// Empty holder for the Connect/Disconnect button. ChangeControl fills it later, so the
		// panel shows no button until that is called.
		panelBt = new JPanel(new BorderLayout());	
		
		JPanel outlinePanel = new JPanel(new BorderLayout());		
		outlinePanel.setBorder(new EmptyBorder(5, 5, 5, 0));
		outlinePanel.add(innerPanel,BorderLayout.CENTER);
		outlinePanel.add(panelBt,BorderLayout.PAGE_END);
	
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(introPanel, BorderLayout.PAGE_START);
		panelBody.add(outlinePanel, BorderLayout.LINE_START);	
		return panelBody;
	}

/*=========================================================================================================================*/	
// Function construction database setup and button setup
	private JComponent CreateDatabaseSetup(){
		txtServerName=new JTextFieldBorder(StringUtil.colorBorderTxt, StringUtil.serifNomal12);
		// Caps the input at 50 characters; the other fields use the same limit.
		txtServerName.setDocument(new JTextFieldLimit(50, true, true));
		txtDBName=new JTextFieldBorder(StringUtil.colorBorderTxt, StringUtil.serifNomal12);
		txtDBName.setDocument(new JTextFieldLimit(50, true, true));
		
		txtDBUserName=new JTextFieldBorder(StringUtil.colorBorderTxt, StringUtil.serifNomal12);
		txtDBUserName.setDocument(new JTextFieldLimit(50, true, true));
		
		txtDBPassWord=new JPasswordFieldBorder(StringUtil.colorBorderTxt);
		txtDBPassWord.setDocument(new JTextFieldLimit(50, true, true));
		
		cbBaseType=new MyComboBox(typeList, StringUtil.createImageIcon(getClass(),"arrow-black.gif", true),StringUtil.angsaNormal12);
		
		JLabel labelHRTitle = new JLabel(" Database Setup ");
		labelHRTitle.setForeground(Color.BLUE);
		
		JPanel databasePanel = new JPanel(new SpringLayout());
		databasePanel.setBackground(Color.white);		
		databasePanel.setBorder(new ComponentTitledBorder(labelHRTitle,databasePanel , StringUtil.serifNomal11, databasePanel.getBackground(), 5));
		databasePanel.add(new MyLabelUI(LabelUtil.panelSetupIP));
		databasePanel.add(txtServerName);
		databasePanel.add(new MyLabelUI(LabelUtil.panelSetupDBName));
		databasePanel.add(txtDBName);
		
		databasePanel.add(new MyLabelUI(LabelUtil.panelSetupDBUser));
		databasePanel.add(txtDBUserName);
		
		databasePanel.add(new MyLabelUI(LabelUtil.panelSetupDBPass));
		databasePanel.add(txtDBPassWord);
		
		databasePanel.add(new MyLabelUI(LabelUtil.panelSetupDBType));
		databasePanel.add(cbBaseType);
		
		// Ten components were added, so the grid is five label-and-field rows by two columns.
		// Adding a field means changing the row count.
		SpringUtilities.makeGridColRow(databasePanel, 5, 2, 10, 15, 20, 2, 0, 0, 20, 200);
		
		return databasePanel;
	}

	/**
	 * Builds the button for the current state: true gives Connect with command "1", and false
	 * gives Disconnect with command "0". actionPerformed parses these strings, and each call
	 * replaces btControl.
	 */
	private JComponent CreateButtonConnectSetup(boolean isConnect){
		if(isConnect){
			btControl = new ButtonCenter("Connect", StringUtil.serifNomal11);
			btControl.setName("Connect system");
			btControl.setActionCommand("1");
			btControl.addActionListener(this);
		}else{
			btControl = new ButtonCenter("Disconnect", StringUtil.serifNomal11);
			btControl.setName("Disconnect system");
			btControl.setActionCommand("0");
			btControl.addActionListener(this);
		}
		
		JPanel innerPanel = new JPanel(new SpringLayout());
		innerPanel.add(btControl);
		SpringUtilities.makeGridButton(innerPanel, 1, 1, 0, 5, 10, 0, 0, 9, 20, 115);
		
		JPanel btPanel=new JPanel(new BorderLayout());
		btPanel.setPreferredSize(new Dimension(0,25));
		btPanel.add(innerPanel, BorderLayout.AFTER_LINE_ENDS);
		return btPanel;
	}


//=======================================================================================================
	@Override
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();		
		int cmd = -1;
		try{ 
			// A command that is not a number leaves cmd at -1, which matches no case.
			cmd = Integer.parseInt(action); 
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		switch (cmd){
		case 0:		
			if(servM!=null){			
				// The dialog runs DisconnectProgram when the user confirms.
				dlgConfirmControl = Dialogbox.createDialogWarningConfirm(frame, LabelUtil.titleDlgConfirmDis, "Are you sure to disconnect program ?", new DisconnectProgram(), null, null);
				dlgConfirmControl.setVisible(true);
			}		
			break;
		case 1: // connect		
			if(servM!=null){
				// SetValueToObj also copies the fields into dbParam, so dbParam holds the form
				// values from here on, whether or not the user later saves.
				Vector vector=sysConfigToINI.CheckDataToChange(SetValueToObj());
				if(vector.size()>0){ // data change
					
					if(frame==null)
						frame = guiCenter.getFrame();
					
					dlgConfirmConnect = Dialogbox.createDialogSelectConfirm(frame, LabelUtil.titleDlgConfirmConnection, "Data to change ! Are you sure to save data ?"
							,new SaveValueAction(vector),new NoAction(),null, null,250,200,315,50);
					dlgConfirmConnect.setVisible(true);
				}else{
					// With no changes, this connects straight away with the current dbParam,
					// without saving and without calling SetEnabledDefault.
					guiCenter.getDb().setDbParam(dbParam);
					// connect db
					log.info("Connect Program");
					new ConnectionDB(guiCenter,false);
				}				
			}			
			break;
		}
	}

	/**
	 * Runs when the user confirms saving: it logs each change, then saves and connects. Each inner
	 * vector prints its first element in brackets and its second followed by an arrow, with any
	 * later elements appended, so {"host","a","b"} logs "[host] : a --> b".
	 */
	public class SaveValueAction extends AbstractAction{
		private Vector vector=null;
		protected SaveValueAction( Vector vector) {
			super("SaveValue Control");
			this.vector = vector;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			dlgConfirmConnect.setVisible(false);
			dlgConfirmConnect.dispose();
			String msg="New System Configuration ::: ";
			for (int i = 0; i < vector.size(); i++) {
				Vector tmp=(Vector)vector.get(i);
				if(tmp!=null){
					for (int j = 0; j < tmp.size(); j++) {
						if(j==0)
							msg+="["+tmp.get(j)+"] : ";
						else if(j==1)
							msg+=tmp.get(j)+" --> ";							
						else
							msg+=tmp.get(j);
					}
				}
				// The separator goes after every entry except the last, even after a null entry.
				if(!((i+1)==vector.size()))
					msg+=", \n";
			}
			log.info(msg);
			
			SaveValueToINI(true);		
		}		
	}
	
	/**
	 * Runs when the user declines saving at the change prompt.
	 */
	public class NoAction extends AbstractAction{
		protected NoAction() {
			super("No Control");
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			dlgConfirmConnect.setVisible(false);
			dlgConfirmConnect.dispose();
			// Refills the fields and dbParam from the INI file, then connects without saving.
			SetObjToGUI();
			SetValueToObj();
			SaveValueToINI(false);
		}		
	}
	
	//disconnect 
	class DisconnectProgram extends AbstractAction {
		protected DisconnectProgram() {
			super("DisconnectProgram Control");
		}		

		@Override
		public void actionPerformed(ActionEvent e) {
			dlgConfirmControl.setVisible(false);
			dlgConfirmControl.dispose();
			// Cleared first so that the Connect button built by SetEnabledDefault(false) comes up
			// disabled until SetButtonControl(true) enables it.
			isEnabelButton=false;
			
			//disconnect info
			if(servM==null)
				servM=guiCenter.getServM();
			
			// The state is switched only when CloseSocket returns true; otherwise the Disconnect
			// button and the locked fields stay as they are.
			if(servM.CloseSocket()){ // disconnect DB			
				log.info("Disconnect Program");
				guiCenter.setConnect(false);
				SetEnabledDefault(false);
			}
		}
	}
											
	// saves the config if asked, then connects; always returns false
	private boolean SaveValueToINI(boolean isSave){
		boolean result = false;
		if(isSave)
			sysConfigToINI.setConfigToINI(SetValueToObj());			
		
		// When isSave is false, dbParam still holds the values from the caller's earlier
		// SetValueToObj call.
		guiCenter.getDb().setDbParam(dbParam);
		// connect db
		log.info("Connect Program");
		new ConnectionDB(guiCenter,false);
		
		// The button and fields change only when guiCenter reports a successful connection;
		// otherwise they are left as they were.
		if(guiCenter.isConnect()){ // connect succeed
			SetEnabledDefault(true);
		}
		return result;
	}
	
//	SERVER_DISCONNECT -- set enabled button by default, false <<---------
	public void SetButtonControl(boolean visible){
		// Ends with isEnabelButton equal to visible. The button itself is touched only if
		// ChangeControl has already built one.
		isEnabelButton=false;
		if(btControl!=null)
			btControl.setEnabled(visible);
		
		if(visible)
			isEnabelButton=true;
	}		
	
// Connect to database then sucess or server is run then change panel --------->>>>>
	// if status : 1 = connect , 0 = disconnect
	public void ChangeControl(int status){		
		// Drops the old button before building the one for status: 0 gives Connect, and any other
		// value gives Disconnect.
		panelBt.removeAll();
		
		if(status==0){ // connect system
			panelBt.add(CreateButtonConnectSetup(true),BorderLayout.CENTER);
			// A fresh Connect button is enabled by default, so it is disabled here unless
			// SetButtonControl(true) ran earlier.
			if(!isEnabelButton)
				btControl.setEnabled(false);
			
			guiCenter.UpdateStatusBar(false);
			
		}else{ //disconnect
			panelBt.add(CreateButtonConnectSetup(false),BorderLayout.CENTER);
			guiCenter.UpdateStatusBar(true);
		}
		// Needed so the swapped-in button is laid out and shown.
		panelBt.invalidate();
		panelBt.validate();
	}
	
	//if connect == true , disconnect == false
	public void SetEnabledDefault(boolean isStatus) {
		// true maps to status 1 (Disconnect button, fields read-only), and false maps to 0
		// (Connect button, fields editable).
		int status = 0;
		if(isStatus)
			status = 1;
		ChangeControl(status);
		txtServerName.setEditable(!isStatus);
		txtDBName.setEditable(!isStatus);
		txtDBUserName.setEditable(!isStatus);
		txtDBPassWord.setEditable(!isStatus);
		cbBaseType.setEnabled(!isStatus);
	}
	
	// lay gia tri tu tep tin config ra
	private void SetObjToGUI(){
		SystemSetupObj obj = sysConfigToINI.getConfigFromINI();
		txtServerName.setText(obj.getServerHost());
		txtDBName.setText(obj.getDbName());
		txtDBUserName.setText(obj.getDbUserName());
		txtDBPassWord.setText(obj.getDbPassWord());
		// The INI stores the type as an index string, so a value that is not a number throws
		// NumberFormatException here.
		cbBaseType.setSelectedIndex(Integer.parseInt(obj.getBaseType()));
	}
	
	/**
	 * Builds the settings object from the trimmed fields and, as a side effect, writes the same
	 * values into the shared dbParam.
	 */
	private SystemSetupObj SetValueToObj(){
		SystemSetupObj obj = new SystemSetupObj();
		obj.setServerHost(getTxtServerName().trim());
		obj.setDbName(getTxtDBName().trim());
		obj.setDbUserName(getTxtDBUserName().trim());
		obj.setDbPassWord(getTxtDBPassWord().trim());
		obj.setBaseType(Integer.toString(getCbBaseType()));
		
		dbParam.setDbHost(txtServerName.getText().trim()); 
		dbParam.setDbName(txtDBName.getText().trim());
		dbParam.setDbUser(txtDBUserName.getText().trim());
		dbParam.setDbPassword(txtDBPassWord.getText().trim());
		dbParam.setDbBaseType(Integer.toString(cbBaseType.getSelectedIndex()));
		
		return obj;
	}
	
	/**
	 * Copies dbParam back into the form, the reverse of SetValueToObj. The base type must parse as
	 * an integer index.
	 */
	public void SetDataToSystemConfig(){
		if(this!=null){
			setTxtServerName(dbParam.getDbHost());
			setTxtDBName(dbParam.getDbName());
			setTxtDBUserName(dbParam.getDbUser());
			setTxtDBPassWord(dbParam.getDbPassword());
			setCbBaseType(Integer.parseInt(dbParam.getDbBaseType()));			
		}
	}
	
	/* ------------------------get/ set thong tin Database up ----------------- */
	public String getTxtServerName() {
		return txtServerName.getText().trim();
	}
	/**
	 * Trims before display, so a null argument throws NullPointerException; the other setters
	 * behave the same.
	 */
	public void setTxtServerName(String txtServerName) {
		this.txtServerName.setText(txtServerName.trim());
	}
	
	public String getTxtDBName() {
		return txtDBName.getText().trim();
	}
	public void setTxtDBName(String txtDBName) {
		this.txtDBName.setText(txtDBName.trim());
	}
	
	public String getTxtDBUserName() {
		return txtDBUserName.getText().trim();
	}
	public void setTxtDBUserName(String txtDBUserName) {
		this.txtDBUserName.setText(txtDBUserName.trim());
	}
	
	public String getTxtDBPassWord() {
		return txtDBPassWord.getText().trim();
	}
	public void setTxtDBPassWord(String txtDBPassWord) {
		this.txtDBPassWord.setText(txtDBPassWord.trim());
	}
	
	public int getCbBaseType() {
		return cbBaseType.getSelectedIndex();
	}
	public void setCbBaseType(int cbBaseType) {
		this.cbBaseType.setSelectedIndex(cbBaseType);
	}
	
	public GuiCenter getGuiCenter() {
		return guiCenter;
	}
	public void setGuiCenter(GuiCenter guiCenter) {
		this.guiCenter = guiCenter;
	}
	

	public DBParameter getDbParam() {
		return dbParam;
	}
	public void setDbParam(DBParameter dbParam) {
		this.dbParam = dbParam;
	}
	
	public boolean isEnabelButton() {
		return isEnabelButton;
	}
	public void setEnabelButton(boolean isEnabelButton) {
		this.isEnabelButton = isEnabelButton;
	}
	
}
