package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.SimObject;

/**<p>The base of the arrows: an arrow goes from its reference point along its vector.</p>
 */
public abstract class ArrowDecorationBase extends ColorDecorationBase {
	private Point m_vector;

	public ArrowDecorationBase(SimObject parent, Point refPoint, Point vector, Color color) {
		super(parent, refPoint, color);
		// A copy, so later changes to the caller's point do not move the arrow.
		m_vector = new Point(vector);
	}

	/**Sets the vector by its length and its angle, in radians counter-clockwise with y up; a
	 * negative length points the other way.*/
	public void setVector(double length, double angle) {
		// Screen y grows downwards, hence the minus. Length 10 at angle π/2 gives (0, -10),
		// straight up.
		m_vector = new Point((int) Math.round(length * Math.cos(angle)),
				(int) Math.round(-length * Math.sin(angle)));
	}

	/**Returns the vector in screen coordinates.*/
	public Point getVector() {
		// A copy, so callers cannot change the vector in place.
		return new Point(m_vector);
	}
}
