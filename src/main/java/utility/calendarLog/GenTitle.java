package utility.calendarLog;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a title text, such as the chosen log date, in the panel it is given.
 */
public class GenTitle
{
    private JLabel label = new JLabel("", JLabel.CENTER);

    public GenTitle(JPanel panel)
    {
        if (panel != null)
        {
            label.setFont(new Font("Tahoma", Font.PLAIN, 14));
            panel.add(label, BorderLayout.CENTER);
        }
    }

    public void genTitle(String title)
    {
        label.setText(title);
    }
}
