/*
 * Keeps a context and a playlist description and passes both to a PlaybackToggleButton's
 * onPlaylistMetadataChanged when invoked.
 */
package app.callbacks;

import app.media.PlaylistInfo;
import app.util.ListenerList;

public final class PlaylistMetadataEvent implements ListenerList.Event {
    public final PlaybackToggleButton.EventContext listener;
    public final PlaylistInfo playlist;

    public PlaylistMetadataEvent(PlaybackToggleButton.EventContext listener, PlaylistInfo playlist) {
        this.listener = listener;
        this.playlist = playlist;
    }

    @Override
    public final void invoke(Object target) {
        ((PlaybackToggleButton) target).onPlaylistMetadataChanged(listener, playlist);
    }
}
