package daltevex.objava3;

/**
 * Receives the named events it subscribed to.
 */
public interface EventSubscriber {
	/**
	 * Gets the object passed to publishEvent, whatever its type.
	 */
	void receiveEvent(Object evt);
}
