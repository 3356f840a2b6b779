/*
 * Sets a channel count on a TrackChangeEvent builder through one static call.
 */
package app.callbacks;

import android.media.metrics.TrackChangeEvent;

public final class ChannelCountHelper {
    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
