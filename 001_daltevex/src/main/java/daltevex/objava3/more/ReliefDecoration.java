/*
 * Paints a two-pixel bevel just inside the parent's edges, dark on top and left and light on
 * bottom and right, so the window looks sunken; paint casts the parent, so it must be a SimWindow.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;

/**<p>A sunken 3D frame along the edges of the parent window.</p>
 */
public class ReliefDecoration extends SimObject {
	public ReliefDecoration(SimObject parent) {
		super(parent, new Point(0, 0));
	}

	public void paint(Graphics g) {
		Dimension d = ((SimWindow) getParent()).getSize();
		// For a 100 by 80 window r is 99 and b is 79, the last column and row.
		int r = d.width - 1, b = d.height - 1;
		g.setColor(Color.gray);
		g.drawLine(0, 0, r, 0);
		g.drawLine(0, 0, 0, b);
		g.setColor(Color.darkGray);
		g.drawLine(1, 1, r - 1, 1);
		g.drawLine(1, 1, 1, b - 1);
		g.setColor(Color.white);
		g.drawLine(0, b, r, b);
		g.drawLine(r, 0, r, b);
		g.setColor(Color.lightGray);
		g.drawLine(1, b - 1, r - 1, b - 1);
		g.drawLine(r - 1, 1, r - 1, b - 1);
	}
}
