/*
 * Runs one frame of a scroll animation. Given the frame time in nanoseconds, it advances the
 * shared ScrollAnimationState toward the fixed TARGET using the state's spec. It then stores the
 * new value, velocity and frame time, and reports the change in value to onDelta. The state
 * carries over between frames, so calls must arrive in frame order.
 */
package app.scroll;

import app.animation.FloatVector;
import kotlin.math.MathKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameClockAnimation implements Function1 {

    public final ScrollAnimationState state;
    public final float durationScale;
    public final Function1 onDelta;

    public FrameClockAnimation(ScrollAnimationState state, float f, Function1 function1) {
        this.state = state;
        this.durationScale = f;
        this.onDelta = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        long frameTimeNanos = (Long) obj;
        final ScrollAnimationState state = this.state;
        // Long.MIN_VALUE marks the first frame, and anchoring at it gives that frame zero elapsed
        // time.
        if (state.lastFrameNanos == Long.MIN_VALUE) {
            state.lastFrameNanos = frameTimeNanos;
        }
        FloatVector current = new FloatVector(state.value);
        final float scale = this.durationScale;
        long playTimeNanos;
        // A scale of zero jumps straight to the spec's full duration, which ends the animation in
        // one frame and avoids dividing by zero.
        if (scale == 0f) {
            FloatVector start = new FloatVector(state.value);
            FloatVector velocity = state.velocity;
            playTimeNanos = state.spec.getDurationNanos(start, ScrollAnimationState.TARGET, velocity);
        } else {
            // The time since the previous frame is divided by the scale. For example, 16,000,000
            // ns at scale 2 gives 8,000,000 ns.
            playTimeNanos = MathKt.roundToLong((frameTimeNanos - state.lastFrameNanos) / scale);
        }
        FloatVector velocity = state.velocity;
        FloatVector target = ScrollAnimationState.TARGET;
        float value = state.spec.getValueFromNanos(playTimeNanos, current, target, velocity).value;
        state.velocity = state.spec.getVelocityFromNanos(playTimeNanos, current, target, state.velocity);
        state.lastFrameNanos = frameTimeNanos;
        // The delta is the old value minus the new one, so a value falling from 100 to 60 reports
        // 40.
        final float delta = state.value - value;
        state.value = value;
        Float boxedDelta = delta;
        this.onDelta.invoke(boxedDelta);
        return Unit.INSTANCE;
    }
}
