/*
 * Holds a local value seeded with a FlingSpecProvider, and a default decay whose computeOffset
 * trims a velocity against a bound.
 */
package app.scroll;

import runtime.LocalValue;

import org.jetbrains.annotations.NotNull;

public final class FlingSpecs {

    @NotNull
    public static final LocalValue LOCAL_DECAY = new LocalValue<>(new FlingSpecProvider(0));

    @NotNull
    public static final FlingDecay DEFAULT_DECAY = new FlingDecay() {
        @Override
        public final float computeOffset(float velocity, float origin, float bound) {
            float target = origin + velocity;
            float desiredDistance = Math.abs(target - velocity);
            float flingDistance = 0.3F * bound - 0.0F * desiredDistance;

            // Example: origin 50, velocity 20, bound 100 give a desiredDistance of 50 and a
            // flingDistance of 30. Because 70 is not less than 50, the method returns 20 - 30 =
            // -10.
            return velocity - (desiredDistance <= bound && bound - flingDistance < desiredDistance
                    ? (bound - desiredDistance) : flingDistance);
        }
    };

}
