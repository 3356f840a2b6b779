/*
 * Adapts a ScrollController to FlingDecay2 by sending each delta back through the controller's
 * scrollBy with the controller's own scope.
 */
package app.scroll;

import motion.OverscrollHandler;

public final class FlingDelegate implements FlingDecay2 {
    public FlingDelegate(ScrollController animator) {
        this.owner = animator;
    }

    public final ScrollController owner;

    @Override
    public final long velocityAt(long velocity) {
        ScrollController anim = this.owner;
        return anim.scrollBy(anim.scope, velocity, 1);
    }

    @Override
    public final long timeAt(int index, long value) {
        ScrollController anim = this.owner;
        // The index is stored on the controller before scrolling. StateHandler kind 0 later reads
        // it back as the source for its own scrollBy calls.
        anim.source = index;
        // Route through the overscroll handler only when it exists and the state can scroll
        OverscrollHandler decay = anim.overscroll;
        // Falls back to a direct scrollBy when there is no overscroll handler or when the state
        // can scroll in neither direction.
        if (decay == null || !anim.state.getCanScrollForward() && !anim.state.getCanScrollBackward()) {
            return anim.scrollBy(anim.scope, value, index);
        }
        return decay.applyScroll(value, index, anim.overscrollScroll);
    }
}
