package daltevex.objava3;

import java.awt.Point;

/**
 * <p>A simulation object that takes the mouse. SimWindow sends it the events over it, in its own
 * coordinates, or every event while it holds the capture.</p>
 */
public class Region extends SimObject {

	public Region(SimObject parent, Point refPoint) {
		super(parent, refPoint);
		if (parent != null)
			parent.m_rgnVector.addElement(this);
	}

	/**Returns the topmost visible child region that holds the point, else this region when it
	 * holds it, else null. The point is in the region's coordinates.*/
	public Region locateRegion(int x, int y) {
		// Last made is tried first, since later regions are painted on top.
		for (int i = m_rgnVector.size() - 1; i >= 0; i--) {
			Region rgn = (Region) m_rgnVector.elementAt(i);
			Point p = rgn.getRefPoint();
			// A hidden region hides its whole subtree from the pointer.
			Region found = rgn.isVisible() ? rgn.locateRegion(x - p.x, y - p.y) : null;
			if (found != null)
				return found;
		}
		// Children are tested before the region itself.
		return contains(x, y) ? this : null;
	}

	/**Tells whether the region holds the point; a plain region holds none.*/
	public boolean contains(int x, int y) {
		return false;
	}

	/**Called when another region takes the capture from this one.*/
	public void onKillCapture() {
	}
}
