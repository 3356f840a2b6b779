package app.callbacks;

import androidx.media3.common.util.ListenerSet;

/**
 * Holds the volume and event time until invoke. Its argument must be a TracksPlayer.
 */
public final class VolumeChangedEvent implements ListenerSet.Event {
    public final TracksPlayer.TrackChangeType eventTime;
    public final float volume;

    public VolumeChangedEvent(TracksPlayer.TrackChangeType eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    @Override
    public final void invoke(Object obj) {
        ((TracksPlayer) obj).onVolumeChanged(this.eventTime, this.volume);
    }
}
