/*
 * Shows a modal log viewer with a white header holding the title and a date chooser. Below the
 * header sits a scrollable text pane, which the date chooser is given together with the log path
 * and file name. The constructor switches Swing to the Windows Classic look and feel before
 * building, so the dialog's components take that look. It restores the saved look and feel when
 * the window is being closed.
 */
package server.dialogbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import server.util.LabelUtil;
import server.util.StringUtil;

import utility.calendarLog.JDateChooserPanel;
import utility.layout.SpringUtilities;
import utility.textPaneUI.MyJTextPane;

public class DialogLog extends JDialog {
	private LookAndFeel lookAndFeel = null;
	private String logPath = null;
	private String logFile = null;
	
	public DialogLog(JFrame frame, String logPath, String logFile) {
		super(frame, LabelUtil.menuViewLog, true);
		this.logPath = logPath;
		this.logFile = logFile;
		
		// Saved first so windowClosing can put it back; a failed switch is only printed, and the
		// dialog is then built with the current look and feel.
		lookAndFeel = UIManager.getLookAndFeel();
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		// Registered before setVisible(true), which blocks for a modal dialog, so the listener is
		// in place when the user closes the window. The look and feel is restored only in
		// windowClosing, that is, when the window itself is closed.
		addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                try {
					UIManager.setLookAndFeel(lookAndFeel);
					// Repaints and revalidates the owner frame after the look and feel is switched
					// back.
					frame.repaint();
					frame.invalidate();
					frame.validate();
				} catch (UnsupportedLookAndFeelException e) {
					e.printStackTrace();
				}
            }
            public void windowClosed(WindowEvent we) {
            }
            public void windowDeactivated(WindowEvent we) {
            }
            public void windowOpened(WindowEvent we) {
            }
        });
		
		setLayout(new BorderLayout());
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		// pack will not shrink the window below 805 by 600.
		setMinimumSize(new Dimension(805, 600));
		pack();
		setLocationRelativeTo(frame);
		
		setVisible(true);
	}
	
	public JComponent CreateBody() {
		JLabel labelTitle = new JLabel(LabelUtil.menuViewLog);
		labelTitle.setFont(new Font("Tahoma", Font.PLAIN, 20));
		labelTitle.setIcon(StringUtil.createImageIcon(getClass(), "log.png", true));
		JPanel panelTi = new JPanel(new BorderLayout());
		panelTi.setPreferredSize(new Dimension(150, 60));
		panelTi.setBackground(Color.WHITE);
		JPanel panelTitle = new JPanel(new SpringLayout());
		panelTitle.setPreferredSize(new Dimension(350, 60));
		panelTitle.setBackground(Color.WHITE);
		panelTitle.add(labelTitle);
		panelTitle.add(panelTi);
		SpringUtilities.makeCompactGrid(panelTitle, 1, 2, 5, 5, 10, 5);
		
		MyJTextPane txtPane = new MyJTextPane(12, null, -1);
		// txtPane is shared, since the date chooser receives it and the scroll pane below shows
		// it; panelTi, the empty white box in the header row, is passed in as well.
		JComponent dateChooser = new JDateChooserPanel(logPath, logFile, txtPane, panelTi, StringUtil.createImageIcon(getClass(), "date-icon.png", true));
		JPanel panelDate = new JPanel(new SpringLayout());
		panelDate.setPreferredSize(new Dimension(200, 60));
		panelDate.setBackground(Color.WHITE);
		panelDate.add(dateChooser);
		SpringUtilities.makeCompactGrid(panelDate, 1, 1, 10, 15, 10, 15);
		
		JPanel panelMenu = new JPanel(new BorderLayout());
		panelMenu.setBackground(Color.WHITE);
		panelMenu.add(panelTitle, BorderLayout.CENTER);
		panelMenu.add(panelDate, BorderLayout.EAST);
		
		JScrollPane scrollTable = new JScrollPane(txtPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel panelLog = new JPanel(new BorderLayout());
		panelLog.setPreferredSize(new Dimension(790, 500));
		// Gives a 5-pixel outer gap, then a lowered bevel around the scrolling text.
		panelLog.setBorder(new CompoundBorder(
                new EmptyBorder(5, 5, 5, 5), BorderFactory.createLoweredBevelBorder()));
		panelLog.add(scrollTable);
		
		JPanel panelBody = new JPanel(new BorderLayout());
		panelBody.add(panelMenu, BorderLayout.NORTH);
		// As the CENTER component, the log area takes all extra space when the dialog grows, while
		// the header keeps its preferred height.
		panelBody.add(panelLog, BorderLayout.CENTER);
		
		return panelBody;
	}
	
}
