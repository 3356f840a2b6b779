package app.scroll;

import anim.AnimationSpecs;
import anim.SpringConfig;

import org.jetbrains.annotations.NotNull;

public interface FlingDecay {
    @NotNull
    Defaults DEFAULT = Defaults.INSTANCE;

    // Zero when the span already fits inside the bound or overflows both ends;
    // otherwise the smaller of the two distances to an edge.
    default float computeOffset(
            float velocity,
            float origin,
            float bound
    ) {
        // Origin 15, velocity 10 and bound 20 give 5. Origin 30 with the same velocity and bound
        // gives 10.
        float target = origin + velocity;
        if (velocity >= 0 && target <= bound
                || velocity < 0 && target > bound) {
            velocity = 0;
        } else if (!(Math.abs(velocity) < Math.abs(target - bound))) {
            velocity = target - bound;
        }
        return velocity;
    }

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        @NotNull
        public static final SpringConfig DEFAULT_SPRING =
                AnimationSpecs.spring(0, null, 7);

        /**
         * Uses the interface's default computeOffset unchanged.
         */
        @NotNull
        public static final FlingDecay NO_OP_DECAY = new FlingDecay() {};
    }
}
