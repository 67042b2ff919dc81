package daltevex.objava3;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * <p>The base of every simulation object. An object has an owner, a reference point relative to
 * the owner, a visibility and children, which are painted after it in the order they were made,
 * each translated to its reference point.</p>
 */
public class SimObject implements ImageObserver {
	private SimObject m_parent;
	private Point m_refPoint;
	private boolean m_isVisible = true;
	private boolean m_isCreated;
	private PopupMenu m_popupMenu;
	private Vector m_children = new Vector();
	/** The child regions, in the order they were made. */
	protected Vector m_rgnVector = new Vector();

	/**
	 * @param parent -- the owner of the object, or null,
	 * @param refPoint -- the reference point relative to the owner; the object keeps a copy.
	 */
	public SimObject(SimObject parent, Point refPoint) {
		m_parent = parent;
		// A copy, so later changes to the caller's Point do not move the object.
		m_refPoint = new Point(refPoint);
		if (parent != null)
			parent.m_children.addElement(this);
	}

	/**Returns the owner.*/
	public SimObject getParent() {
		return m_parent;
	}

	/**Returns a copy of the reference point, relative to the owner.*/
	public Point getRefPoint() {
		return new Point(m_refPoint);
	}

	/**Moves the reference point, relative to the owner.*/
	public void setRefPoint(int x, int y) {
		// Does not repaint. Call paintAll() to show the move.
		m_refPoint.setLocation(x, y);
	}

	/**Returns the reference point relative to the window that owns the object.*/
	public Point getAbsRefPoint() {
		Point p = getRefPoint();
		// Stops at the first window owner, adding the offsets of the owners below it. (5,5) in a
		// group at (10,0) gives (15,5).
		for (SimObject obj = m_parent; obj != null && !(obj instanceof SimWindow); obj = obj.m_parent)
			p.translate(obj.m_refPoint.x, obj.m_refPoint.y);
		return p;
	}

	public boolean isVisible() {
		return m_isVisible;
	}

	public void setVisible(boolean cond) {
		// Does not repaint.
		m_isVisible = cond;
	}

	/**Tells whether onCreate has run (and preDestroy has not).*/
	public boolean isCreated() {
		return m_isCreated;
	}

	/**Called once the object can be shown; reaches every child.*/
	public void onCreate() {
		// The owner is marked before its children. preDestroy runs in the opposite order.
		m_isCreated = true;
		for (int i = 0; i < m_children.size(); i++)
			((SimObject) m_children.elementAt(i)).onCreate();
	}

	/**Called just before the object is removed; reaches every child.*/
	public void preDestroy() {
		for (int i = 0; i < m_children.size(); i++)
			((SimObject) m_children.elementAt(i)).preDestroy();
		m_isCreated = false;
	}

	/**Paints the object itself, in its own coordinates. An object draws nothing by default.*/
	public void paint(Graphics g) {
	}

	/**Paints the object, then each visible child at its reference point; a child window draws
	 * its own buffer.*/
	public void paintAll(Graphics g) {
		paint(g);
		for (int i = 0; i < m_children.size(); i++) {
			SimObject child = (SimObject) m_children.elementAt(i);
			Point p = child.m_refPoint;
			if (!child.isVisible())
				continue;
			// A child window is not recursed into. Its own buffer is drawn, so it must be painted
			// on its own first.
			if (child instanceof SimWindow)
				g.drawImage(((SimWindow) child).getMemoryImage(), p.x, p.y, this);
			else {
				// The translation is undone so the next sibling starts from the owner's origin.
				g.translate(p.x, p.y);
				child.paintAll(g);
				g.translate(-p.x, -p.y);
			}
		}
	}

	/**Repaints the owning window into its buffer, once it is created.*/
	public void paintAll() {
		SimObject obj = this;
		// Every object needs a SimWindow among its owners, at least the HostPanel.
		while (!(obj instanceof SimWindow))
			obj = obj.m_parent;
		// Before onCreate nothing is painted.
		if (obj.isCreated()) {
			Graphics g = ((SimWindow) obj).getGraphics();
			obj.paintAll(g);
			g.dispose();
		}
	}

	/**Returns the root of the object tree.*/
	public HostPanel getHost() {
		SimObject obj = this;
		while (obj.m_parent != null)
			obj = obj.m_parent;
		// The root must be a HostPanel, or the cast throws ClassCastException.
		return (HostPanel) obj;
	}

	public EventPublisher getEventPublisher() {
		return getHost().getEventPublisher();
	}

	/**Sends an event to every subscriber of the name.*/
	public void publishEvent(String eventName, Object evt) {
		getEventPublisher().publishEvent(eventName, evt, null);
	}

	public void subscribe(String eventName, EventSubscriber subscriber) {
		getEventPublisher().addSubscriber(eventName, subscriber);
	}

	/**Returns the text shown in the status line while the pointer is over the object; none by
	 * default.*/
	public String getHint() {
		return null;
	}

	/**Returns the cursor shown while the pointer is over the object.*/
	public Cursor getCursor() {
		return Cursor.getDefaultCursor();
	}

	/**A press of a mouse button, in the object's coordinates; a popup trigger opens the menu.*/
	public void mouseDown(MouseEvent evt) {
		showPopupMenu(evt);
	}

	/**A release of a mouse button; a popup trigger opens the menu.*/
	public void mouseUp(MouseEvent evt) {
		showPopupMenu(evt);
	}

	public void mouseMove(MouseEvent evt) {
	}

	public void mouseDrag(MouseEvent evt) {
	}

	/**Sets the popup menu of the object.*/
	public void addPopupMenu(PopupMenu menu) {
		m_popupMenu = menu;
	}

	public void removePopupMenu() {
		m_popupMenu = null;
	}

	private void showPopupMenu(MouseEvent evt) {
		if (m_popupMenu == null || !evt.isPopupTrigger())
			return;
		// the event is in the object's coordinates, the menu is placed in its window's panel
		Point p = (this instanceof SimWindow) ? new Point() : getAbsRefPoint();
		Component comp = evt.getComponent();
		// The menu is moved to the component the event came from, if it is elsewhere.
		if (m_popupMenu.getParent() != comp)
			comp.add(m_popupMenu);
		m_popupMenu.show(comp, evt.getX() + p.x, evt.getY() + p.y);
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height) {
		// Returns false once the image is complete, aborted or failed, so updates stop.
		return (flags & (ALLBITS | ABORT | ERROR)) == 0;
	}
}
