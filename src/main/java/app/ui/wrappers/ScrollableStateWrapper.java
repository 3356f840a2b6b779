/*
 * Wraps a ScrollableState so that scrolling, delta dispatch and the progress check go to the
 * delegate. The can-scroll flags instead come from derived states over a ScrollLayoutState.
 */
package app.ui.wrappers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.MutatePriority;

import androidx.compose.runtime.State;
import runtime.StateFactory;

import app.scroll.ScrollScope;
import app.scroll.ScrollableState;

public final class ScrollableStateWrapper implements ScrollableState {

    public final ScrollableState delegate;
    public final State canScrollForward;
    public final State canScrollBackward;

    public ScrollableStateWrapper(ScrollableState delegate, ScrollLayoutState scrollState) {
        this.delegate = delegate;
        // Forward means offset < maximum and backward means offset > 0. With offset 0 and maximum
        // 100 only forward is true, and with both at 0 neither is.
        this.canScrollForward = StateFactory.deriveState(new SwitchAction(scrollState, 0));
        this.canScrollBackward = StateFactory.deriveState(new ValueSupplier(scrollState, 0));
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        return this.delegate.dispatchRawDelta(delta);
    }

    @Override
    public final boolean getCanScrollBackward() {
        State scrollBackward = this.canScrollBackward;
        // Reads the derived value on each call; the derived state itself is created once, in the
        // constructor.
        return (Boolean) scrollBackward.getValue();
    }

    @Override
    public final boolean getCanScrollForward() {
        State scrollForward = this.canScrollForward;
        return (Boolean) scrollForward.getValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    /**
     * Scroll requests pass straight to the delegate with their priority and block unchanged.
     */
    @Override
    public final Object scroll(MutatePriority priority,
            Function2<? super ScrollScope, ? super Continuation<? super Unit>, ? extends Object> block,
            Continuation<? super Unit> continuation) {
        return this.delegate.scroll(priority, block, continuation);
    }
}
