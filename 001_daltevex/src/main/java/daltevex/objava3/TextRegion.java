package daltevex.objava3;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * <p>A region that shows a string, its top-left corner at the reference point.</p>
 */
public class TextRegion extends Region {
	protected String m_string;

	public TextRegion(SimObject parent, Point refPoint, String str) {
		super(parent, refPoint);
		m_string = str;
	}

	/**Changes the string; it is shown at the next paint.*/
	public void setString(String str) {
		m_string = str;
	}

	public void paint(Graphics g) {
		g.setFont(SimConfig.font);
		g.setColor(Color.black);
		// drawString takes the baseline. Adding the ascent puts the top of the text at y 0, the
		// reference point.
		g.drawString(m_string, 0, g.getFontMetrics().getAscent());
	}
}
