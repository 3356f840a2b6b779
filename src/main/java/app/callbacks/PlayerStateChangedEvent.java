package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.util.ListenerSet;

/**
 * Stores the state change until invoke, which forwards all three values. Its argument must be a
 * AnalyticsListener.
 */
public final class PlayerStateChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean playWhenReady;
    public final int playbackState;

    public PlayerStateChangedEvent(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        this.eventTime = eventTime;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlayerStateChanged(this.eventTime, this.playWhenReady, this.playbackState);
    }
}
