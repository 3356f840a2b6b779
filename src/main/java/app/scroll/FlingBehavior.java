/*
 * Contract for running a fling from a starting velocity inside a scroll scope, as a suspending
 * call whose result is a Float.
 */
package app.scroll;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlingBehavior {

    @Nullable
    Object performFling(
            @NotNull ScrollScope scrollContext,
            float initialVelocity,
            @NotNull Continuation<? super Float> continuation
    );
}
