package utility.calendarLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import utility.textPaneUI.MyJTextPane;

/**
 * A date spinner with a calendar popup. Whenever the selected date changes,
 * the log file of that day is shown in the log area and the date is written
 * to the title of the given panel.
 **/
public class JDateChooserPanel extends JPanel
	implements ActionListener, PropertyChangeListener, ChangeListener
{
   /**
     * The button which will open up the calendar, should be modified to fit where you open the calendar
     */
    protected JButton calendarButton;
    
    /**
     * The spinner in which the date is shown.
     */
    protected JSpinner dateSpinner;
    
    /**
     * @see JSpinner.DateEditor
     */
    protected JSpinner.DateEditor editor;
    
    /**
     * The JCalendarPanel which is linked to the Log.
     */
    protected JCalendarPanel jcalendar;

    /**
     * The popup used to show the jcalendar
     */
    protected JPopupMenu popup;

    /**
     * Contains the current date
     */
    protected SpinnerDateModel model; 
    
    /**
     * The format used to display the date
     */
    protected String dateFormatString;
    
    /*
     * Stores if the actual Date was selected
     * in the popup or not
     */
    protected boolean dateSelected;
    
    /*
     * Stores if the component was already initialized (after the
     * call to the constructors )
     */
    protected boolean isInitialized;
    
    /**
     * Contains the last date that this JDateChooser had, passed as
     * the old value of the "date" property change.
     */
    protected Date lastSelectedDate;

    /**
     * Whether the dateChooser was asked to start with no day selected.
     */
    protected boolean startEmpty;

    /* the today's date */
    private  String dayToday;
    private  String monthToday;
    private  String yearToday;

    protected JFormattedTextField tf;
    private MyJTextPane logArea = null;
    private GenTitle genTitle = null;
    
    private String logPath = "";
    private String logFile = ""; 
    
    private DateFormatSymbols dfSymb = new DateFormatSymbols();
    /**
     * The US locale makes these names match the English month abbreviations that Date.toString
     * produces.
     */
    private String[] SHORT_MONTHS = dfSymb.getInstance(Locale.US).getShortMonths();
    private String[] MONTHS = dfSymb.getInstance(Locale.US).getMonths();
    
     /**
     * Instantiates the component with the current date, the US
     * Locale and the format "d MMMM yyyy".
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, ImageIcon icon)
    {
    	this(logPath, logFile, textArea, title, null, null, false, icon);
        setDefaultLocale(Locale.US);
    }

    /**
     * Instantiates the component with the current date and sets the
     * given locale as the default locale.
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     * @param locale The Locale set as default locale
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, ImageIcon icon, Locale locale)
    {
    	this(logPath, logFile, textArea, title, null, null, false, icon);
        setDefaultLocale(locale);
    }

    /**
     * Instantiates the component with the current date.
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     * @param startEmpty Stored as the startEmpty flag
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, ImageIcon icon, boolean startEmpty)
    {
    	this(logPath, logFile, textArea, title,  null, null, startEmpty, icon);
    }
    
    /**
     * Instantiates the component with the current date and the
     * given date format, null is allowed for the date format, in
     * this case "d MMMM yyyy" is used.
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     * @param dfString The string which defines the date format, null allowed
     * @param startEmpty Stored as the startEmpty flag
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, ImageIcon icon, String dfString, boolean startEmpty)
    {
    	this(logPath, logFile, textArea, title,  null, dfString, startEmpty, icon);
    }


    /**
     * Instantiates the component with the current date and the
     * given calendar.
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     * @param jcal the JCalendarPanel to be used, null creates a new one
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, ImageIcon icon, JCalendarPanel jcal)
    {
    	this(logPath, logFile, textArea, title, jcal, null, false, icon);
    }

    /**
     * Instantiates the component with the current date, the given
     * calendar and date format.
     * @param title The panel whose title shows the selected date.
     * @param logPath The recent log file path.
     * @param logFile The recent log file name.
     * @param textArea A LogArea to store the popup log view.
     * @param jcal the JCalendarPanel to be used, null creates a new one
     * @param dfString The string which defines the date format, null gives "d MMMM yyyy"
     * @param startEmpty Stored as the startEmpty flag
     */
    public JDateChooserPanel(String logPath, String logFile, JTextPane textArea, JPanel title, JCalendarPanel jcal, String dfString, boolean startEmpty, ImageIcon icon)
    {
        this.logPath = logPath;
        this.logFile = logFile; 
        // textArea must be a MyJTextPane, or this cast throws ClassCastException.
        this.logArea = (MyJTextPane)textArea;
        
        this.genTitle = new GenTitle(title);
        if (jcal == null) //if no CalenderPanel exists, construct a new one
        {
            jcal = new JCalendarPanel();
        }

        this.jcalendar = jcal;
        setDefaultLocale(Locale.US);
        if (dfString == null)
            dfString = "d MMMM yyyy";
        this.dateFormatString = dfString;
        this.startEmpty = startEmpty;

        setLayout(new BorderLayout());

        jcal.getDayChooser().addPropertyChangeListener(this);
        jcal.getDayChooser().setAlwaysFireDayProperty(true);
        
        model = new SpinnerDateModel();
        // This runs before dateSpinner exists, so setModel only registers the listener here. The
        // spinner picks up the model when it is created.
        setModel(model);
        
        dateSpinner = new JSpinner(model){
            public void setEnabled(boolean enabled)
            {
                super.setEnabled(enabled);
                // Keeps the calendar button's enabled state the same as the spinner's.
                calendarButton.setEnabled(enabled);
            }
        };
        String tempDateFortmatString = "";
        if (startEmpty == false){
            tempDateFortmatString = dfString;
        }
        SimpleDateFormat  format = new SimpleDateFormat("d MMMM yyyy",Locale.US);    
        
        // The editor always starts with "d MMMM yyyy". dateFormatString only takes effect once
        // setDateFormatString runs, which happens after a day is picked in the popup.
        editor = new JSpinner.DateEditor(dateSpinner, "d MMMM yyyy");
        dateSpinner.setLocale(Locale.US);
        dateSpinner.setEditor(editor);
        tf = ((JSpinner.DefaultEditor)dateSpinner.getEditor()).getTextField();
        // The text cannot be typed into. The date changes only through the spinner arrows or the
        // popup.
        tf.setEditable(false);
        tf.setBackground(Color.white);
      
        
        add(dateSpinner, BorderLayout.CENTER);
       
              
        
        calendarButton = new JButton(icon);
        calendarButton.setMargin(new Insets(0, 0, 0, 0));
        calendarButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        calendarButton.setToolTipText("open calendar");
        calendarButton.addActionListener(this);
        calendarButton.setMnemonic(KeyEvent.VK_C);
        
        add(calendarButton, BorderLayout.EAST);

        popup = new JPopupMenu(){
            public void setVisible(boolean b)
            {

                Boolean isCanceled = (Boolean)getClientProperty("JPopupMenu.firePopupMenuCanceled");
                // A hide request takes effect only after a day was picked (dateSelected) or when
                // the popup was cancelled through the client property. Other hide requests, such
                // as clicks inside the calendar, leave it open.
                if (b || (!b && dateSelected) || ((isCanceled != null) && !b && isCanceled.booleanValue()))
                {
                    super.setVisible(b);
                }
            }
        };
        popup.setLightWeightPopupEnabled(true);
       
        popup.add(jcal);
   	
        
        /* initially sets the lastSelectedDate if a date is selected */
        lastSelectedDate = model.getDate();
        String t =  model.getDate().toString();
        // Date.toString always has the form "EEE MMM dd HH:mm:ss zzz yyyy", so chars 8 to 10 are
        // the two-digit day and chars 4 to 7 the English short month. These are fixed when the
        // panel is built and are not refreshed afterwards.
        dayToday = t.substring(8,10); 
        monthToday = t.substring(4,7);
        // the year is always the last field, the time zone before it may vary in length
        yearToday = t.substring(t.length() - 4);
        
        showLog();
        isInitialized = true;
    }
    
    /**
     * Handles button action
     */
    public void actionPerformed(ActionEvent e)
    {   
        // Lines up the popup's right edge with the button's right edge.
        int x = calendarButton.getWidth()-(int)popup.getPreferredSize().getWidth();      
        int y = calendarButton.getY()+calendarButton.getHeight();
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(model.getDate());
        // Syncs the calendar to the spinner's date before the popup opens.
        jcalendar.setCalendar(calendar);
        
        popup.show(calendarButton, x, y);
        // Reset after showing, so the popup stays open until the next day pick or a cancel.
        dateSelected = false;
    }

    /**
     * Handles property changes such as day changes on the inner
     * DayChooser component.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("day"))
        {
            // This must be set before setVisible(false), otherwise the popup override ignores the
            // hide request.
            dateSelected = true;
            popup.setVisible(false);
            setDate(jcalendar.getCalendar().getTime());
            setDefaultLocale(Locale.US);
            setDateFormatString(dateFormatString);
        }
        else if (evt.getPropertyName().equals("date"))
        {
            setDate((Date)evt.getNewValue());
        }
    }

    public void updateUI()
    {
        super.updateUI();
    }

    /**
     * Sets the locale of the inner calendar
     * @param l the Locale that should be used 
     */ 
    public void setLocale(Locale l)
    {
        jcalendar.setLocale(l);
    }
    
    /**
     * This method gets the format that is used to display the
     * selected date
     * @return Returns the format string
     */
    public String getDateFormatString()
    {
        return dateFormatString;
    }

    /**
     * Sets the format used for the date display.
     * @param dateFormatString The dateFormatString to set.
     */
    public void setDateFormatString(String dateFormatString)
    {
        // Changes the pattern in place on the editor's own format, so the editor does not need to
        // be replaced.
        this.dateFormatString = dateFormatString;
        
        ((SimpleDateFormat)editor.getFormat()).applyPattern(dateFormatString);
       
        invalidate();
    }
    
   

    /**
     * Gets the Name of this component.
     */
    public String getName()
    {
        return "JDateChooser";
    }

    /**
     * Gets the selected date.
     * @return Returns the date.
     */
    public Date getDate()
    {
        return model.getDate();
    }

    /**
     * Sets the selected date.
     * @param date The date to set.
     */
    public void setDate(Date date)
    {
        model.setValue(date);
        // Revalidates the parent so the layout can adjust to the new text width.
        if (getParent() != null)
        {
            getParent().validate();
        }
    }

    
  /**
     * Listens at the model for changes. If a new date is selected
     * the method will handle it. Because firePropertyChange is
     * always called by this method, it will be executed at any
     * time a new date is selected! The log of the new date is shown.
     */ 
    public void stateChanged(ChangeEvent e)
    {
        // Changes fired while the constructor runs are ignored. The constructor calls showLog once
        // itself at the end.
        if (isInitialized)
        {
            // The old value must be sent before lastSelectedDate is overwritten, or listeners
            // would get the new date twice.
            firePropertyChange("date", lastSelectedDate, model.getDate());
            lastSelectedDate = model.getDate();
            showLog();
        }
     }

    /**
     * @return Returns the inner spinner
     */
    public JSpinner getSpinner()
    {
        return dateSpinner;
    }

    /**
     * @return Returns the model which is used by the inner spinner
     */
    public SpinnerDateModel getModel()
    {
        return model;
    }

    /**
     * Sets the new Model for the inner spinner.
     * @param mdl The model to set.
     */
    public void setModel(SpinnerDateModel mdl)
    {
        this.model = mdl;
        model.addChangeListener(this);
        if (dateSpinner != null)
        {
            dateSpinner.setModel(model);
        }
    }
    
    /**
     * Shows the log file of the selected date in the log area and
     * writes the date to the title.
     */
    private void showLog()
    {
    	logArea.setText("");
        FileInputStream fstream = null;
        String strLine = null;
        
        String fileName = null;
       
        // If logPath does not exist, the area is only cleared and the title is not updated.
        if ( (new File(logPath)).exists() && jcalendar != null)
        {
        	String t =  model.getDate().toString();
        	String subD = t.substring(8,10); 
        	String subM = t.substring(4,7);
        	String subY = t.substring(t.length() - 4);
        	int yearT = Integer.parseInt(subY );

        	// Only the day that was current when the panel was built reads the open .tmp file.
        	// Every other day reads an archived .log file.
        	if (subD.equals(dayToday) && subM.equals(monthToday) && subY.equals(yearToday))
        	{
        		// logPath is joined directly to the file name, so it must end with a path
        		// separator.
        		fileName = logPath + logFile +".tmp";
        	}
        	else
        	{
        		// The archived file sits in a per-year subfolder. For example, year Y, month "Mar"
        		// and day "05" with logFile "app" give logPath + "Y\app-Y-03-05.log". The day
        		// stays zero-padded because it comes from Date.toString.
        		fileName = logPath + yearT + "\\" + logFile +"-" + yearT + "-" + genMonth(subM) + "-" + subD + ".log";
        	} 
        	if (genTitle !=null)
        	{
        		genTitle.genTitle(subD + " " +  monthName(subM) +" " + subY);
        	}
        	if ( (new File(fileName)).exists() )
        	{
        		try {
        			fstream = new FileInputStream(fileName);
        		} catch (FileNotFoundException e) {
        			e.printStackTrace();
        			return;
        		}
        		// Get the object of DataInputStream
        		DataInputStream in = new DataInputStream(fstream);
        		// Reads with the platform default charset.
        		BufferedReader br = new BufferedReader(new InputStreamReader(in));
        		try {
        			while ((strLine = br.readLine()) != null)   {
        				// Show the content in the log area
        				logArea.Display (strLine + "\n");
        			}
        			//Close the input stream
        			in.close();
        			br.close();

        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        	else
        	{
        		logArea.setText("");
        	}
        }  
    }
    
    /**
     * Converts a short English month name to its two-digit number.
     */
    private String genMonth(String shortMonth)
    {
    	// The index in SHORT_MONTHS maps straight to the month number, for example "Mar" at index
    	// 2 gives "03".
    	String[] thMonth = {"01","02","03","04","05","06","07","08","09","10","11","12"};
    	for (int i=0;i<SHORT_MONTHS.length;i++)
    	{
    		if (shortMonth.equals(SHORT_MONTHS[i]))
    		{
    			return thMonth[i];
    		}
    	}
    	// Returns null when the name matches no month.
    	return null;
    }	

    /**
     * Converts a short English month name to its full name.
     */
    private String monthName(String shortMonth)
    {
    	for (int i=0;i<SHORT_MONTHS.length;i++)
    	{
    		if (shortMonth.equals(SHORT_MONTHS[i]))
    		{
    			return MONTHS[i];
    		}
    	}
    	// Returns null when the name matches no month.
    	return null;
    }
}
