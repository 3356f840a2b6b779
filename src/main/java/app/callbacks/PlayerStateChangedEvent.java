package app.callbacks;

import androidx.media3.common.util.ListenerSet;

/**
 * Stores the state change until invoke, which forwards all three values. Its argument must be a
 * TracksPlayer.
 */
public final class PlayerStateChangedEvent implements ListenerSet.Event {
    public final TracksPlayer.TrackChangeType eventTime;
    public final boolean playWhenReady;
    public final int playbackState;

    public PlayerStateChangedEvent(TracksPlayer.TrackChangeType eventTime, boolean playWhenReady, int playbackState) {
        this.eventTime = eventTime;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }

    @Override
    public final void invoke(Object obj) {
        ((TracksPlayer) obj).onPlayerStateChanged(this.eventTime, this.playWhenReady, this.playbackState);
    }
}
