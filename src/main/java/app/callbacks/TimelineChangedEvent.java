/*
 * Stores a context and an integer reason and forwards both unchanged to a PlaybackToggleButton's
 * onTimelineChanged when invoked.
 */
package app.callbacks;

import app.util.ListenerList;

public final class TimelineChangedEvent implements ListenerList.Event {
    public final PlaybackToggleButton.EventContext listener;
    public final int reason;

    public TimelineChangedEvent(PlaybackToggleButton.EventContext listener, int reason) {
        this.listener = listener;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object target) {
        ((PlaybackToggleButton) target).onTimelineChanged(listener, reason);
    }
}
