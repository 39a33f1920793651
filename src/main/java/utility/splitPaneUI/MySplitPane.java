package utility.splitPaneUI;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane with the orientation, resize weight and divider size given.
 */
public class MySplitPane extends JSplitPane
{
	public MySplitPane(int orientation, double resizeWeight, int dividerSize, Component first, Component second)
	{
		super(orientation, first, second);
		setResizeWeight(resizeWeight);
		setDividerSize(dividerSize);
		setContinuousLayout(true);
	}
}
