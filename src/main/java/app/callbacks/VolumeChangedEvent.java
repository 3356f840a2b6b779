package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.util.ListenerSet;

/**
 * Holds the volume and event time until invoke. Its argument must be an AnalyticsListener.
 */
public final class VolumeChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final float volume;

    public VolumeChangedEvent(AnalyticsListener.EventTime eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onVolumeChanged(this.eventTime, this.volume);
    }
}
