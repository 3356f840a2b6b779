/*
 * Stores a context, a payload and a timestamp when created, then passes all three to a
 * PlaybackToggleButton's onRenderedFirstFrame each time invoke runs.
 */
package app.callbacks;

import app.util.ListenerList;

public final class FirstFrameEvent implements ListenerList.Event {
    public final PlaybackToggleButton.EventContext listener;
    public final Object payload;
    /**
     * Kept as given; it is not checked or converted.
     */
    public final long timestamp;
    public FirstFrameEvent(PlaybackToggleButton.EventContext listener, Object payload, long timestamp) {
        this.listener = listener;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void invoke(Object target) {
        ((PlaybackToggleButton) target).onRenderedFirstFrame(listener, payload, timestamp);
    }
}
