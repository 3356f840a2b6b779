/*
 * Replays a stored loading flag to a PlaybackToggleButton through two callbacks, onLoadingChanged
 * and onIsLoadingChanged.
 */
package app.callbacks;

import app.util.ListenerList;

public final class LoadingChangedEvent implements ListenerList.Event {
    public final PlaybackToggleButton.EventContext listener;
    public final boolean isLoading;

    public LoadingChangedEvent(PlaybackToggleButton.EventContext listener, boolean isLoading) {
        this.listener = listener;
        this.isLoading = isLoading;
    }

    @Override
    public final void invoke(Object target) {
        PlaybackToggleButton playbackToggleButton = (PlaybackToggleButton) target;
        PlaybackToggleButton.EventContext eventContext = listener;
        boolean loading = isLoading;
        // Both callbacks receive the same context and value, always in this order.
        playbackToggleButton.onLoadingChanged(eventContext, loading);
        playbackToggleButton.onIsLoadingChanged(eventContext, loading);
    }
}
