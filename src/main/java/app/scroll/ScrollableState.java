/*
 * Contract for a scrollable target. It applies a raw delta and returns a float, runs a suspending
 * scroll block under a MutationPriority, and reports whether a scroll is in progress. Both
 * direction checks default to true unless an implementation overrides them.
 */
package app.scroll;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import motion.MutationPriority;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScrollableState {

    float dispatchRawDelta(float delta);

    @Nullable
    Object scroll(
            @NotNull MutationPriority scrollPriority,
            @NotNull Function2<? super ScrollScope, ? super Continuation<? super Unit>, ? extends Object> block,
            @NotNull Continuation<? super Unit> continuation
    );

    boolean isScrollInProgress();

    default boolean getCanScrollForward() {
        return true;
    }

    default boolean getCanScrollBackward() {
        return true;
    }

}
