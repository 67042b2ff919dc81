/*
 * Receives events under the source name, converts each with convert() and republishes the result
 * under the target name, handing its paired ToEventSubscriber to publishEvent.
 */
package daltevex.objava3.more;

import daltevex.objava3.EventPublisher;
import daltevex.objava3.EventSubscriber;

class FromEventSubscriber implements EventSubscriber {

    EventSubscriber m_to;

    final EventPublisher ep;
    final String toEventName;
    final EventConvertor convertor;

    FromEventSubscriber(EventConvertor convertor, EventPublisher ep, String toEventName) {
        this.convertor = convertor;
        this.ep = ep;
        this.toEventName = toEventName;
        // Stays null until setTo(); EventConvertor sets it before subscribing this object.
        m_to = null;
    }

    public void setTo(EventSubscriber to) {
        m_to = to;
    }

    public void receiveEvent(Object event) {
        ep.publishEvent(toEventName, convertor.convert(event), m_to);
    }
}
