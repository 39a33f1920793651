/*
 * Builds the main server window on the frame that GuiCenter supplies: a menu bar, a toolbar of two
 * toggle buttons, and a body made of GuiCenter's body panel and status bar. It then shows the
 * window and adds a system tray icon. Menu items, toolbar buttons and tray entries are Swing
 * actions that call GuiCenter to switch panels or open dialogs. Closing the window or choosing
 * Exit opens a confirmation dialog, and its confirm action passes that dialog and its text to
 * GuiCenter to exit.
 */
package server.gui;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import server.center.Accessory;
import server.dialogbox.DialogAbout;
import server.dialogbox.Dialogbox;
import server.dialogbox.DialogboxOnClose;
import server.util.LabelUtil;
import server.util.StringUtil;

public class MainGUI  {

	private GuiCenter guiCenter = null;
	
	private JFrame frame = null;

	private Accessory accessor = null;
	private Font fontMenubar = null;

	/**
	 * Groups btDataProcess and btDataConnect so that at most one of them is selected at a time.
	 */
	private ButtonGroup group = null;
	private JToggleButton btDataProcess = null;
	private JToggleButton btDataConnect = null;
	
	private SystemTray tray = null;
	private TrayIcon trayIcon = null;
	
	/**
	 * Holds the most recent exit confirmation dialog, so that ExitConfirmAction can read its text
	 * area later.
	 */
	private DialogboxOnClose dlgClose = null;

	public MainGUI(GuiCenter guiCenter) {

		this.guiCenter = guiCenter;

		accessor = new Accessory();
		fontMenubar = StringUtil.angsaNormal11;

		frame = guiCenter.getFrame();

		frame.setJMenuBar(CreateJMenuBar());
		// The toolbar must be built before the body, because CreateBody calls RegisterBT, which
		// uses both toggle buttons; the other order throws a NullPointerException.
		frame.getContentPane().add(CreateToolBar(), BorderLayout.PAGE_START);
		frame.getContentPane().add(CreateBody(), BorderLayout.CENTER);

		frame.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowOpened(WindowEvent we){}
			@Override
			public void windowClosed(WindowEvent we){}
			@Override
			public void windowDeactivated(WindowEvent we){}

			// Closing the window goes through the same confirmation dialog as File > Exit instead
			// of exiting directly.
			@Override
            public void windowClosing(WindowEvent we){
				DialogBoxExitProgram();
            }
		});

		// pack sizes the frame from the body panel's 790x480 preferred size plus the toolbar and
		// menu bar, and setLocationRelativeTo(null) centres it on the screen.
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);

		guiCenter.setFrame(frame);

		CreateTrayIcon();
		
		// GuiCenter gets this instance only after the toggle buttons, frame and tray icon exist,
		// which IsFirst and ClearToolbar rely on.
		guiCenter.setMainGui(this);

	}
	
	/**
	 * Wraps GuiCenter's own body panel, not a new one, with the status bar below it, and registers
	 * the toolbar buttons along the way.
	 */
	private JComponent CreateBody() {
		
		JPanel panelBody = guiCenter.getPanelBody();
		panelBody.setBackground(Color.white);		

		guiCenter.setPanelBody(panelBody);
		
		RegisterBT();
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setPreferredSize(new Dimension(790, 480));
		panel.setBackground(Color.WHITE);
		panel.add(panelBody, BorderLayout.CENTER);
		panel.add(guiCenter.getStatusBar(), BorderLayout.PAGE_END);
		
		return panel;
	}

	private JToolBar CreateToolBar() {

		group = new ButtonGroup();

		JToolBar toolBar = accessor.createJToolBar(null);

		// The toolbar button and the Utility menu item use the same action class, so both lead to
		// the same view, and the menu path also selects this button.
		btDataProcess = accessor.createButtonToolbar(toolBar, LabelUtil.menuProcessR, "P", new ProcessResultMenuAction(), null
				, true, StringUtil.createImageIcon(getClass(), "data-process.png", true), "", group, fontMenubar, 
				StringUtil.colorBgMenu);

		btDataConnect = accessor.createButtonToolbar(toolBar, LabelUtil.menuTAFFC, "P", new TAFFConnectionMenuAction(), null
				, true, StringUtil.createImageIcon(getClass(), "data-connect.png", true), "", group, fontMenubar, 
				StringUtil.colorBgMenu);

		return toolBar;
	}
	
	private JMenuBar CreateJMenuBar() {

		JMenuBar menuBar = accessor.createMenubar(StringUtil.colorBgMenuBar);

		JMenu menuFile = accessor.CreateMenu(menuBar, "File", "F", fontMenubar);
		accessor.CreateMenuItem(menuFile, "Exit", null, "", new ExitMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "door-out.png", true));

		JMenu menuView = accessor.CreateMenu(menuBar, "Utility", "U", fontMenubar);
		accessor.CreateMenuItem(menuView, "View " + LabelUtil.menuProcessR, null, "", new ProcessResultMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "data-process.png", true));
		accessor.CreateMenuItem(menuView, "View " + LabelUtil.menuTAFFC, null, "", new TAFFConnectionMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "data-connect.png", true));
		accessor.CreateMenuItem(menuView, "View Log", null, "", new ViewLogMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "view-log.png", true));

		JMenu menuSetup = accessor.CreateMenu(menuBar, "Setup ", "S", fontMenubar);
		accessor.CreateMenuItem(menuSetup, LabelUtil.menuSystemConfig, null, "", new SystemConfigMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "system-setup.png", true));

		JMenu menuHelp = accessor.CreateMenu(menuBar, "Help ", "H", fontMenubar);
		accessor.CreateMenuItem(menuHelp, LabelUtil.titleDlgAbout, null, "", new AboutMenuAction()
		, true, StringUtil.colorBgMenu, fontMenubar, StringUtil.createImageIcon(getClass(), "about.png", true));

		return menuBar;
	}
	
	/**
	 * When the platform has no system tray, this returns early and leaves tray and trayIcon null,
	 * which CloseTrayIcon checks for.
	 */
	private void CreateTrayIcon() {

        if (!SystemTray.isSupported()) {
            System.out.println("SystemTray is not supported");
            return;
        }

		try {
			MenuItem openItem = new MenuItem("Open");
			openItem.setFont(StringUtil.angsaNormal11);
	        openItem.addActionListener(new ActionListener() {
	            @Override
	            public void actionPerformed(ActionEvent e) {
	                // Open only shows the window, while clicking the icon itself toggles it.
	                frame.setVisible(true);
	            }
	        });

	        MenuItem exitItem = new MenuItem("Exit");
	        exitItem.setFont(StringUtil.angsaNormal11);
	        // Exit from the tray uses the same confirmation dialog as the File menu.
	        exitItem.addActionListener(new ExitMenuAction());

	        PopupMenu popup = new PopupMenu();
	        popup.add(openItem);
	        popup.addSeparator();
	        popup.add(exitItem);

 			Image icon = StringUtil.createImageIcon(getClass(), LabelUtil.appIcon, true).getImage();

            trayIcon = new TrayIcon(icon, LabelUtil.appName, popup);
            trayIcon.setImageAutoSize(true);

            // Clicking the tray icon toggles the main window
            trayIcon.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    frame.setVisible(!frame.isVisible());
                }
            });

        	// If an exception is thrown before this point, the outer catch prints it and tray
        	// stays null. If add fails, both fields are set but no icon is in the tray.
        	tray = SystemTray.getSystemTray();
			try {
	            tray.add(trayIcon);
				
			} 
			catch (AWTException e) {
				System.err.println("TrayIcon could not be added.");
			}
        } 
        catch (Exception e) {
            e.printStackTrace();
        }

	}
	
	/**
	 * Does nothing when no tray was set up; SystemTray.remove also ignores an icon that was never
	 * added.
	 */
	public void CloseTrayIcon(){

		if(tray != null && trayIcon != null) {
			tray.remove(trayIcon);
		}

	}

	/**
	 * Sets up the starting view: selects the Process Result button and asks GuiCenter to show its
	 * panel.
	 */
	public void IsFirst() {

		btDataProcess.setSelected(true);
		guiCenter.CallPanelProcessResult();

	}

	public void ClearToolbar() {

		// Used when the shown view has no toolbar button, so that neither toggle button stays
		// highlighted.
		group.clearSelection();

	}

	private void DialogBoxExitProgram() {

		// A new dialog is made on each close attempt and replaces the previous one in dlgClose.
		dlgClose = new DialogboxOnClose(frame, LabelUtil.titleDlgConfirmExit, new ExitConfirmAction());
		dlgClose.setVisible(true);

	}

	class ExitMenuAction extends AbstractAction {
		protected ExitMenuAction() {super("Exit Control");}
	    public void actionPerformed(ActionEvent e) {
	    	DialogBoxExitProgram();
	    }
	}

	class ExitConfirmAction extends AbstractAction {
		protected ExitConfirmAction() {super("ExitConfirm Control");}
	    public void actionPerformed(ActionEvent e) {
	    	
	    	// Depends on dlgClose having been set by DialogBoxExitProgram before this dialog's
	    	// confirm control fires; the message typed there is stored before exiting.
	    	guiCenter.setMsgExit(dlgClose.getTextArea());
	    	guiCenter.ExitProgram(dlgClose);

	    }
	}
	

	class ProcessResultMenuAction extends AbstractAction {
		protected ProcessResultMenuAction() {super("ProcessResult Control");}
	    public void actionPerformed(ActionEvent e) {

	    	// Selecting a button in the ButtonGroup deselects the other one, so the toolbar
	    	// follows whichever view was picked from the menu.
	    	btDataProcess.setSelected(true);
	    	guiCenter.CallPanelProcessResult();
	    	
	    }
	}

	class TAFFConnectionMenuAction extends AbstractAction {
		protected TAFFConnectionMenuAction() {super("TAFFConnection Control");}
	    public void actionPerformed(ActionEvent e) {

	    	btDataConnect.setSelected(true);
	    	guiCenter.CallPanelTAFFConnection();

	    }
	}

	class ViewLogMenuAction extends AbstractAction {
		protected ViewLogMenuAction() {super("ViewLog Control");}
	    public void actionPerformed(ActionEvent e) {
	    	
	    	guiCenter.CallDialogViewLog(frame);
	    	
	    }
	}
	
	class SystemConfigMenuAction extends AbstractAction {
		protected SystemConfigMenuAction() {super("SystemConfig Control");}
	    public void actionPerformed(ActionEvent e) {
	    	
	    	// System configuration has no toolbar button, so the toolbar selection is cleared
	    	// before its panel is shown.
	    	ClearToolbar();
	    	guiCenter.CallPanelSystemConfig();

	    }
	}

	class AboutMenuAction extends AbstractAction {
		protected AboutMenuAction() {super("About Control");}
	    public void actionPerformed(ActionEvent e) {
	    	
	    	new DialogAbout(frame);

	    }
	}

	/**
	 * Gives both toggle buttons action commands and hands them to GuiCenter for mouse listener
	 * registration; it must run after CreateToolBar has created them.
	 */
	private void RegisterBT() {
		
		btDataProcess.setActionCommand("View Data Process");
		btDataConnect.setActionCommand("View TAFF Connection");

		Component[] comArr = {
				btDataProcess, btDataConnect
			};

		guiCenter.RegisterMouseListener(comArr);		
		
	}
	
	/**
	 * Switches the body to the system configuration panel first, then builds and returns a
	 * database error dialog; showing it is left to the caller.
	 */
	public JDialog GetDlgWarningConnect(){

		guiCenter.CallPanelSystemConfig();
		
		return Dialogbox.createDialog(frame, LabelUtil.titleDlgErrorDB,
	    		"Can't open program !\nBecause can't connect to database.\nPlease setup database parameter."
	    		, null, null, 250, 200, 320, 60);

	}
	
}
