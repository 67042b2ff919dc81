package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

/**
 * <p>The root window, at (0,0) with no owner. It holds the event publisher of all its objects.</p>
 */
public class HostPanel extends SimWindow {
	private HostContainer m_hostContainer;
	private EventPublisher m_eventPublisher = new EventPublisher();

	public HostPanel(HostContainer hc, Dimension size) {
		// A null owner makes this the root that getHost returns. All events go through its
		// publisher.
		super(null, new Point(0, 0), size);
		m_hostContainer = hc;
	}

	public HostContainer getHostContainer() {
		return m_hostContainer;
	}

	public EventPublisher getEventPublisher() {
		return m_eventPublisher;
	}
}
