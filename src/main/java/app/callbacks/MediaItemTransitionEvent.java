package app.callbacks;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;

/**
 * Captures the event arguments so they can be forwarded later. The object passed to invoke must be
 * a AnalyticsListener.
 */
public final class MediaItemTransitionEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaItem mediaItem;
    public final int reason;

    public MediaItemTransitionEvent(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
        this.eventTime = eventTime;
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onMediaItemTransition(this.eventTime, this.mediaItem, this.reason);
    }
}
