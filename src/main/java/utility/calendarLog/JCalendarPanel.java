package utility.calendarLog;

import com.toedter.calendar.JCalendar;

/**
 * The calendar shown in the popup of JDateChooserPanel.
 */
public class JCalendarPanel extends JCalendar
{
}
