package app.lazylist;

import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;

/**
 * Cancellation carrying an item index and the animation state at that point.
 */
public final class FlingCancellationException extends CancellationException {

    /**
     * Index and animation state at cancellation, so the catcher can read where the fling stopped.
     */
    public final int cancelledIndex;

    @NotNull
    public final animation.AnimationState<Float, animation.AnimationVector> animationValue;

    public FlingCancellationException(int i, @NotNull animation.AnimationState<Float, animation.AnimationVector> state) {
        this.cancelledIndex = i;
        this.animationValue = state;
    }
}
