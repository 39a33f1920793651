/*
 * Titled application window with an optional icon, a caller-chosen close operation, a minimum size
 * and a BorderLayout content pane.
 */
package server.center;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JFrame;

public class MyJFrame extends JFrame
{
	public MyJFrame(String title, Image img, int exit, int width, int height)
	{
		super(title);
		
		if (img != null)
			setIconImage(img);

		setDefaultCloseOperation(exit); // EXIT_ON_CLOSE, DISPOSE_ON_CLOSE

		setMinimumSize(new Dimension(width, height));
		getContentPane().setLayout(new BorderLayout());
	}
}
