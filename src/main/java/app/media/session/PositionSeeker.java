/*
 * Sets the session's media items for a controller, starting from a stored index and position.
 */
package app.media.session;

import app.rx.TrackLabel;

public final class PositionSeeker implements SessionStub.SessionCall {
    public final int index;
    public final long position;
    public final TrackLabel items;

    public PositionSeeker(TrackLabel trackLabel, int i, long j) {
        this.items = trackLabel;
        this.index = i;
        this.position = j;
    }

    @Override
    public final Object call(SessionImpl sessionImpl, Session.ControllerInfo controllerInfo, int i) {
        int i2 = this.index;
        // An index of -1 means keep the player's current index and current position; the stored
        // position is then ignored.
        return sessionImpl.setMediaItems(controllerInfo, this.items, i2 == -1 ? sessionImpl.player.getCurrentIndex() : i2, i2 == -1 ? sessionImpl.player.getCurrentPosition() : this.position);
    }
}
