package daltevex.objava3;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Sends named events to the subscribers of each name.
 */
public class EventPublisher {
	/**
	 * Maps each event name to a Vector of its subscribers, in order of subscription.
	 */
	private Hashtable m_subscribers = new Hashtable();

	public void addSubscriber(String eventName, EventSubscriber subscriber) {
		Vector list = (Vector) m_subscribers.get(eventName);
		if (list == null) {
			list = new Vector();
			m_subscribers.put(eventName, list);
		}
		// A subscriber added twice gets each event twice.
		list.addElement(subscriber);
	}

	/**Sends the event to every subscriber of the name but the excluded one (which may be null).*/
	public void publishEvent(String eventName, Object evt, EventSubscriber excluded) {
		Vector list = (Vector) m_subscribers.get(eventName);
		for (int i = 0; list != null && i < list.size(); i++) {
			EventSubscriber subscriber = (EventSubscriber) list.elementAt(i);
			// Compared by identity, so only that exact object is skipped.
			if (subscriber != excluded)
				subscriber.receiveEvent(evt);
		}
	}
}
