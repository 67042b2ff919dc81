package daltevex.objava3.more;

import java.awt.Point;
import java.awt.event.MouseEvent;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;
import daltevex.objava3.SimWindow;

/**<p>Lets the mouse drag a region. It is a child region over the whole of the dragged one: a press
 * takes its window's capture, a drag moves the region by setRefPoint to the pointer less the grab
 * offset, passed through the point convertor, and the release gives the capture back.</p>
 */
public class DragAndDrop extends Region {
	private Region m_region;
	private RectPointConvertor m_convertor;
	private Point m_grab;

	/**
	 * @param region -- the region to drag,
	 * @param reserved -- not used; the callers pass null.
	 */
	public DragAndDrop(Region region, Object reserved) {
		// At (0,0) inside the region, so its coordinates are the region's own and hit tests can be
		// delegated.
		super(region, new Point(0, 0));
		m_region = region;
	}

	/**Sets the convertor that each new position of the region passes through.*/
	public void setPointConvertor(RectPointConvertor convertor) {
		m_convertor = convertor;
	}

	public boolean contains(int x, int y) {
		return m_region.contains(x, y);
	}

	public String getHint() {
		return m_region.getHint();
	}

	public void mouseDown(MouseEvent evt) {
		// A popup trigger goes to the region itself and starts no drag.
		if (evt.isPopupTrigger()) {
			m_region.mouseDown(evt);
			return;
		}
		// The grab offset in region coordinates; mouseDrag measures from it.
		m_grab = evt.getPoint();
		getWindow().setCapture(this);
	}

	/**The event is in the coordinates of the region's current position.*/
	public void mouseDrag(MouseEvent evt) {
		Point p = m_region.getRefPoint();
		// The region moves with each drag, so pointer less grab is the shift. Grab (5,5) and event
		// (8,9) move it by (3,4).
		p.translate(evt.getX() - m_grab.x, evt.getY() - m_grab.y);
		// Without a convertor the region may go anywhere.
		if (m_convertor != null)
			p = m_convertor.convert(p);
		m_region.setRefPoint(p.x, p.y);
	}

	public void mouseUp(MouseEvent evt) {
		// The capture is given back before the region sees the release.
		getWindow().releaseCapture();
		m_region.mouseUp(evt);
	}

	private SimWindow getWindow() {
		SimObject obj = m_region;
		// The nearest SimWindow above the region holds the capture.
		while (!(obj instanceof SimWindow))
			obj = obj.getParent();
		return (SimWindow) obj;
	}
}
