package app.callbacks;

import app.util.ListRequests.ActivityResultCallback;

/**
 * Holds the volume and event time until invoke. Its argument must be a TracksPlayer.
 */
public final class VolumeChangedEvent implements ActivityResultCallback {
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
