/*
 * Mirror of FromEventSubscriber: receives events under the target name and republishes their
 * convertBack() result under the source name.
 */
package daltevex.objava3.more;

import daltevex.objava3.EventPublisher;
import daltevex.objava3.EventSubscriber;

class ToEventSubscriber implements EventSubscriber {

    EventSubscriber m_from;

    final EventPublisher ep;
    final String fromEventName;
    final EventConvertor convertor;

    ToEventSubscriber(EventConvertor convertor, EventPublisher ep, String fromEventName) {
        this.convertor = convertor;
        this.ep = ep;
        this.fromEventName = fromEventName;
        // Filled in by setFrom() before EventConvertor registers this subscriber.
        m_from = null;
    }

    public void setFrom(EventSubscriber from) {
        m_from = from;
    }

    /**
     * The event is passed to convertBack(), not convert(), and m_from is handed along as the
     * subscriber for the publisher to skip.
     */
    public void receiveEvent(Object event) {
        ep.publishEvent(fromEventName, convertor.convertBack(event), m_from);
    }
}
