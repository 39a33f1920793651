package utility.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Grid layouts for containers that use SpringLayout. The components are placed row by row,
 * starting at (initialX, initialY), with xPad and yPad between the cells.
 */
public class SpringUtilities
{
	/** Every cell gets the size of the largest component. */
	public static void makeGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad)
	{
		int width = 0, height = 0;
		for (int i = 0; i < rows * cols; i++)
		{
			Dimension size = parent.getComponent(i).getPreferredSize();
			width = Math.max(width, size.width);
			height = Math.max(height, size.height);
		}
		layout(parent, rows, cols, initialX, initialY, xPad, yPad, 0, 0, height, width, cols);
	}

	/** Each column is as wide as its widest component, each row as high as its highest. */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad)
	{
		layout(parent, rows, cols, initialX, initialY, xPad, yPad, 0, 0, 0, 0, 0);
	}

	/** Every cell is exactly height by width; endX and endY are left after the last cell. */
	public static void makeGridButton(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad,
			int endX, int endY, int height, int width)
	{
		layout(parent, rows, cols, initialX, initialY, xPad, yPad, endX, endY, height, width, cols);
	}

	/** Captions and fields: the first column as wide as its widest component, the others width wide. */
	public static void makeGridColRow(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad,
			int endX, int endY, int height, int width)
	{
		layout(parent, rows, cols, initialX, initialY, xPad, yPad, endX, endY, height, width, cols - 1);
	}

	/** Rows height high, columns as wide as their widest component and at least width; endPad after the last. */
	public static void makeGridRow(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad,
			int endPad, int height, int width)
	{
		layout(parent, rows, cols, initialX, initialY, xPad, yPad, endPad, endPad, height, width, 0);
	}

	/**
	 * With fixedCols above zero the last fixedCols columns are exactly width wide, the others
	 * compact, and every row exactly height high; otherwise height and width are minimums.
	 */
	private static void layout(Container parent, int rows, int cols, int initialX, int initialY, int xPad, int yPad,
			int endX, int endY, int height, int width, int fixedCols)
	{
		SpringLayout layout = (SpringLayout) parent.getLayout();
		int[] colWidth = new int[cols];
		int[] rowHeight = new int[rows];
		for (int r = 0; r < rows; r++)
		{
			for (int c = 0; c < cols; c++)
			{
				Dimension size = parent.getComponent(r * cols + c).getPreferredSize();
				colWidth[c] = (c >= cols - fixedCols) ? width : Math.max(Math.max(colWidth[c], size.width), (fixedCols > 0) ? 0 : width);
				rowHeight[r] = (fixedCols > 0) ? height : Math.max(Math.max(rowHeight[r], size.height), height);
			}
		}
		int y = initialY;
		for (int r = 0; r < rows; r++)
		{
			int x = initialX;
			for (int c = 0; c < cols; c++)
			{
				Component comp = parent.getComponent(r * cols + c);
				SpringLayout.Constraints cons = layout.getConstraints(comp);
				cons.setX(Spring.constant(x));
				cons.setY(Spring.constant(y));
				cons.setWidth(Spring.constant(colWidth[c]));
				cons.setHeight(Spring.constant(rowHeight[r]));
				x += colWidth[c] + xPad;
			}
			y += rowHeight[r] + yPad;
		}
		SpringLayout.Constraints pCons = layout.getConstraints(parent);
		int right = initialX, bottom = initialY;
		for (int c = 0; c < cols; c++)
			right += colWidth[c] + ((c < cols - 1) ? xPad : 0);
		for (int r = 0; r < rows; r++)
			bottom += rowHeight[r] + ((r < rows - 1) ? yPad : 0);
		pCons.setConstraint(SpringLayout.EAST, Spring.constant(right + endX));
		pCons.setConstraint(SpringLayout.SOUTH, Spring.constant(bottom + endY));
	}
}
