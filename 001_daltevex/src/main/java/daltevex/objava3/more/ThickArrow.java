package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import daltevex.objava3.SimObject;

/**<p>A filled arrow with a border, from its reference point along its vector. The numbers
 * 3, 2, 60 read as a shaft 3 px wide, a head twice as wide as the shaft and a point of 60°.</p>
 */
public class ThickArrow extends ArrowDecorationBase {
	private Color m_borderColor;
	private int m_shaftWidth, m_headFactor, m_pointAngle;

	/**
	 * @param fillColor -- the colour inside the arrow,
	 * @param borderColor -- the colour of its outline,
	 * @param shaftWidth -- the width of the shaft, in pixels,
	 * @param headFactor -- the width of the head, in shaft widths,
	 * @param pointAngle -- the angle of the point, in degrees.
	 */
	public ThickArrow(SimObject parent, Point refPoint, Point vector, Color fillColor,
			Color borderColor, int shaftWidth, int headFactor, int pointAngle) {
		super(parent, refPoint, vector, fillColor);
		m_borderColor = borderColor;
		m_shaftWidth = shaftWidth;
		m_headFactor = headFactor;
		m_pointAngle = pointAngle;
	}

	public void paint(Graphics g) {
		Point v = getVector();
		double length = Math.sqrt(v.x * v.x + v.y * v.y);
		// A zero vector has no direction, so nothing is drawn.
		if (length == 0)
			return;
		// unit vectors along the arrow and across it
		double ux = v.x / length, uy = v.y / length, nx = -uy, ny = ux;
		// Half-widths: shaft 3 and factor 2 give 1.5 and 3.
		double shaft = m_shaftWidth / 2.0, head = shaft * m_headFactor;
		// The head's sides lie half the point angle off the axis. Head 3 and angle 60 give neck =
		// length − 3/tan 30° ≈ length − 5.2. It is clamped at 0 for short arrows.
		double neck = Math.max(0, length - head / Math.tan(Math.toRadians(m_pointAngle) / 2));
		// Seven corners as (along, across), from the tail round the head and back.
		double[][] pts = {{0, shaft}, {neck, shaft}, {neck, head}, {length, 0},
				{neck, -head}, {neck, -shaft}, {0, -shaft}};
		Polygon poly = new Polygon();
		// Each corner is rotated onto the arrow as along·u + across·n.
		for (int i = 0; i < pts.length; i++)
			poly.addPoint((int) Math.round(pts[i][0] * ux + pts[i][1] * nx),
					(int) Math.round(pts[i][0] * uy + pts[i][1] * ny));
		g.setColor(getColor());
		g.fillPolygon(poly);
		// The outline is drawn after the fill so it stays on top.
		g.setColor(m_borderColor);
		g.drawPolygon(poly);
	}
}
