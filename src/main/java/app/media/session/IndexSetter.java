/*
 * Applies a fixed index to a player mode through setIndex whenever it is used as a listener.
 */
package app.media.session;

import util.EventListener2;

public final class IndexSetter implements EventListener2 {
    public final int index;

    public IndexSetter(int i) {
        this.index = i;
    }

    @Override
    public final void accept(Object obj) {
        ((InteractionMode) obj).setIndex(this.index);
    }
}
