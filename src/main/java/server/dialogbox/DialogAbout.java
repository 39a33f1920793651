package server.dialogbox;

import com.imgGIF.ImgLoading;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.border.BevelBorder;

import server.util.LabelUtil;
import server.util.StringUtil;

import utility.buttonUI.ButtonCenter;
import utility.buttonUI.JLinkButton;
import utility.layout.SpringUtilities;
import utility.string.MultiLineLabelUI;

public class DialogAbout extends JDialog {

	public DialogAbout(JFrame frame) {
		super(frame, LabelUtil.titleDlgAbout, true);
		setLayout(new BorderLayout());
		getContentPane().add(CreateBody(), BorderLayout.CENTER);
		setResizable(false);
		pack();
		setLocationRelativeTo(frame);
		// Blocks here until CloseAction hides the dialog, since the dialog is modal.
		setVisible(true);
	}
	
	public JComponent CreateBody() {
		JPanel scollPanel = new JPanel(new BorderLayout());
		scollPanel.setPreferredSize(new Dimension(350, 280));
		scollPanel.add(CreateMsg(), BorderLayout.CENTER);
		
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(CreateLogo(), BorderLayout.BEFORE_LINE_BEGINS);
		topPanel.add(scollPanel, BorderLayout.CENTER);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(CreateButton(), BorderLayout.CENTER);
		
		JPanel  panel = new JPanel(new BorderLayout());
		// BEFORE_FIRST_LINE is the top edge, so the logo and text area sit above the button row.
		panel.add(topPanel, BorderLayout.BEFORE_FIRST_LINE);
		panel.add(bottomPanel, BorderLayout.CENTER);
			
		return panel;
	}
	
	private JComponent CreateLogo() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setPreferredSize(new Dimension(210, 300));
		panel.setBackground(Color.WHITE);
		panel.add(new ImgLoading(LabelUtil.pathImages + "AboutPic.jpg"), BorderLayout.CENTER);
		return panel;
	}
	
	private JComponent CreateMsg() {
		JLinkButton linkB = null;
		Insets insets = null;
		Dimension size = null;
		JLabel titleLabel = null;

		JPanel panel = new JPanel(null);
		panel.setBorder(new BevelBorder(BevelBorder.LOWERED));		
		panel.setBackground(Color.WHITE);
		// A null layout computes no preferred size, so the height about_size is all the scroll
		// pane can scroll over. It must reach past the lowest label, which starts at y 150, or
		// text below that point is cut off.
		panel.setPreferredSize(new Dimension(420, LabelUtil.about_size));

		insets = panel.getInsets();
		titleLabel = new JLabel(LabelUtil.project_name);
		titleLabel.setFont(StringUtil.angsaBOLD16);
		size = titleLabel.getPreferredSize();
		// Rows are placed by fixed y offsets from the top inset (0, 25, 45, 65, 85, 105, 130 and
		// 150), and each label is made 5 pixels taller than its preferred height.
		titleLabel.setBounds(5 + insets.left,
				insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.about_version);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				25 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.project_name + " " + LabelUtil.project_version);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		// An x of 58 puts the project name and version on the same row as the version caption, to
		// its right.
		titleLabel.setBounds(58 + insets.left,
				25 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.about_build);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				45 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.about_lib);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				65 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.about_copy);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				85 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		titleLabel = new JLabel(LabelUtil.about_visit);
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				105 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		URL url = StringUtil.createURL(LabelUtil.about_link);
		// The button gets the URL object, while the click handler below launches the browser with
		// the raw about_link string.
		linkB = new JLinkButton(LabelUtil.about_link, url);
		linkB.setForeground(new Color(14, 4, 105));
		linkB.setFont(StringUtil.serifNomal11);
		linkB.setFocusPainted(false);
		linkB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				// Runs the browser path with the link as its argument. Passing an array to exec
				// keeps each value a single argument with no shell splitting, and any launch
				// failure is only printed.
				String browserPath = LabelUtil.pathBrowser;
				String url = LabelUtil.about_link;
    	        try {
    	            String[] b = {browserPath, url};
    				Runtime.getRuntime().exec(b);
    	        } catch(Exception exc) {
    	            exc.printStackTrace();
    	        }
			}
		});
		
		// titleLabel still refers to the visit caption here, and its width is the preferred width
		// given by setBounds, so the link starts right after it; y 100 lifts the link 5 pixels
		// above the caption's 105.
		size = linkB.getPreferredSize();
		// on the caption's row, after the caption
		linkB.setBounds(15 + titleLabel.getWidth() + insets.left,
				100 + insets.top,
				size.width,
				size.height + 5);
		panel.add(linkB);
		
		titleLabel = new JLabel(LabelUtil.about_update);
		titleLabel.setFont(StringUtil.angsaBOLD12);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				130 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
			
		titleLabel = new JLabel(LabelUtil.about_msg);
		titleLabel.setUI(new MultiLineLabelUI());
		titleLabel.setFont(StringUtil.angsaNormal11);
		size = titleLabel.getPreferredSize();
		titleLabel.setBounds(15 + insets.left,
				150 + insets.top,
				size.width,
				size.height + 5);
		panel.add(titleLabel);
		
		JScrollPane scollPanel = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scollPanel.setViewportView(panel);
		return scollPanel;
	}
	
	private JComponent CreateButton() {
		ButtonCenter closeButton = new ButtonCenter("Close", StringUtil.serifNomal11);
        closeButton.addActionListener(new CloseAction()); 
        
        JPanel buttonPanle = new JPanel(new SpringLayout());
		buttonPanle.add(closeButton);
		SpringUtilities.makeGridButton(buttonPanle, 1, 1, 0, 10, 10, 10, 0, 0, 20, 100);
		
		JPanel panel = new JPanel(new BorderLayout());
		// Placing the panel at AFTER_LINE_ENDS puts the close button at the trailing edge, which
		// is the right in left-to-right orientation.
		panel.add(buttonPanle, BorderLayout.AFTER_LINE_ENDS);
		
		return panel;
	}
	
	// ---------- Button Listeners ---------------

	public class CloseAction extends AbstractAction {
		protected CloseAction() {
			super("Close About Control");
		}

		public void actionPerformed(ActionEvent e) {
			// Hiding releases the modal wait in the constructor, and dispose frees the dialog's
			// native resources.
			setVisible(false);
			dispose();
		}
	}
}
