/*
 * Draws one straight line in a set colour and width, with the reference point fixed at 0,0; the
 * end points are copied in the constructor and in both setters, so later changes to the caller's
 * Point objects leave the line where it is.
 */
package daltevex.objava3.more;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import daltevex.objava3.SimObject;

/**<p>A line between two points given in the parent's coordinates.</p>
 */
public class LineDecoration extends ColorDecorationBase {
	private Point m_begin, m_end;
	private int m_width;

	public LineDecoration(SimObject parent, Point begin, Point end, Color color, int width) {
		super(parent, new Point(0, 0), color);
		m_begin = new Point(begin);
		m_end = new Point(end);
		m_width = width;
	}

	public void setBeginPoint(Point p) {
		m_begin = new Point(p);
	}

	public void setEndPoint(Point p) {
		m_end = new Point(p);
	}

	public void paint(Graphics g) {
		// Working on a copy keeps the wide stroke set below from reaching whatever is painted
		// after this line.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(getColor());
		g2.setStroke(new BasicStroke(m_width));
		g2.drawLine(m_begin.x, m_begin.y, m_end.x, m_end.y);
		g2.dispose();
	}
}
