/*
 * Defines a closed set of gesture events sent on a node's channel: a shared Cancelled singleton,
 * and Started, Delta and Scroll, each carrying one packed long.
 */
package app.scroll;

import org.jetbrains.annotations.NotNull;

public abstract class PointerEvent {

    public static final class Cancelled extends PointerEvent {

        @NotNull
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Started extends PointerEvent {

        public final long value;

        public Started(long value) {
            this.value = value;
        }
    }

    public static final class Delta extends PointerEvent {

        public final long value;

        public Delta(long value) {
            this.value = value;
        }
    }

    public static final class Scroll extends PointerEvent {

        /**
         * This is the release velocity. DragGestureEnd sends it with any NaN component replaced by
         * zero.
         */
        public final long velocity;

        public Scroll(long velocity) {
            this.velocity = velocity;
        }
    }
}
