package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Panel;

/**
 * The panel of a SimWindow: it shows the window's buffer, then its lightweight children.
 */
public class SimWindowImp extends Panel {
	private SimWindow m_wnd;

	public SimWindowImp(SimWindow wnd) {
		m_wnd = wnd;
		// No layout manager, so each child keeps the bounds it sets itself.
		setLayout(null);
	}

	/**The buffer covers the whole panel, so it is not cleared first.*/
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		// The buffer goes first, so the children painted by super.paint come on top of it.
		m_wnd.flushBuffer(g);
		super.paint(g);
	}
}
