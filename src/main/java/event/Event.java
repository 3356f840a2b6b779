package event;

import logsupport.DelegateLogger;

/**
 * Event queued by {@link EventSender}, holding the logger it was recorded for.
 */
public final class Event implements RecordedEvent {

    /**
     * Set by EventSender to its own logger; stays null until assigned.
     */
    public DelegateLogger payload;

    public Event() {}
}
