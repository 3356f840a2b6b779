/*
 * Event logger that pushes a new Event onto a shared queue on every logMessage or logEvent call;
 * each event carries the current logger reference, and the message text is not stored.
 */
package event;

import events.EventLogger;
import logsupport.DelegateLogger;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Logger that queues an {@link Event} carrying its target logger for every logging call.
 */
public final class EventSender implements EventLogger {

    public DelegateLogger logger;
    public String componentName;
    /**
     * Must be assigned before logging starts; if the queue was created with a capacity and is
     * full, add throws IllegalStateException.
     */
    public LinkedBlockingQueue queue;

    @Override
    public void logMessage(String param) {
        Event event = new Event();
        System.currentTimeMillis();
        event.payload = this.logger;
        Thread.currentThread().getName();
        queue.add(event);
    }

    @Override
    public void logEvent() {
        Event event = new Event();
        System.currentTimeMillis();
        event.payload = this.logger;
        Thread.currentThread().getName();
        queue.add(event);
    }

    @Override
    public String getName() {
        return componentName;
    }
}
