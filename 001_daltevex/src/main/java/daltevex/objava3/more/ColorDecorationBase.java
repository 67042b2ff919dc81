package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.SimObject;

/**<p>The base of the decorations drawn in one colour.</p>
 */
public class ColorDecorationBase extends SimObject {
	private Color m_color;

	public ColorDecorationBase(SimObject parent, Point refPoint, Color color) {
		super(parent, refPoint);
		// Set only here; this class has no setter.
		m_color = color;
	}

	public Color getColor() {
		return m_color;
	}
}
