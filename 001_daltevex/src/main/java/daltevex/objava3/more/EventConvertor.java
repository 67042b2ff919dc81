/*
 * Connects two named events of one SimObject's publisher both ways: events under fromEventName go
 * through convert() and are republished under toEventName, and events under toEventName go through
 * convertBack() and are republished under fromEventName.
 */
package daltevex.objava3.more;

import daltevex.objava3.EventPublisher;
import daltevex.objava3.SimObject;

public abstract class EventConvertor {

    abstract public Object convert(Object event);

    abstract public Object convertBack(Object event);

    public EventConvertor(SimObject parent, String fromEventName, String toEventName){
        final EventPublisher ep = parent.getEventPublisher();

        FromEventSubscriber from = new FromEventSubscriber(this, ep, toEventName);

        ToEventSubscriber to = new ToEventSubscriber(this, ep, fromEventName);

        // each subscriber skips its counterpart when republishing, so the conversion does not loop
        from.setTo(to);
        to.setFrom(from);
        // Registration comes after the pairing, so neither subscriber can receive an event while
        // its partner reference is still null.
        ep.addSubscriber(toEventName, to);
        ep.addSubscriber(fromEventName, from);
    }
}
