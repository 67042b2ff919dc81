package daltevex.objava3.more;

import java.awt.Point;
import java.awt.Rectangle;

/**<p>Keeps a point inside a rectangle.</p>
 */
public class RectPointConvertor {
	private Rectangle m_rect;

	public RectPointConvertor(Rectangle rect) {
		m_rect = new Rectangle(rect);
	}

	/**Returns the point of the rectangle nearest to the given one.*/
	public Point convert(Point p) {
		// The limits are x+width-1 and y+height-1. The rectangle (10,10,370,145) keeps x in
		// 10..379 and y in 10..154.
		return new Point(Math.max(m_rect.x, Math.min(p.x, m_rect.x + m_rect.width - 1)),
				Math.max(m_rect.y, Math.min(p.y, m_rect.y + m_rect.height - 1)));
	}
}
