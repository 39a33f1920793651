package com.imgGIF;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows the image at a class-path resource; an animated GIF keeps playing.
 */
public class ImgLoading extends JLabel
{
	public ImgLoading(String resource)
	{
		super("", JLabel.CENTER);
		URL url = ImgLoading.class.getResource(resource);
		if (url != null)
			setIcon(new ImageIcon(url));
	}
}
