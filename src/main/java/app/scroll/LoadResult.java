/*
 * Closed set of three load states. Idle and Done each expose one shared instance, while Active
 * wraps the PointerChange it was built from.
 */
package app.scroll;

import app.input.PointerChange;

import org.jetbrains.annotations.NotNull;

public abstract class LoadResult {
    public static final class Idle extends LoadResult {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Active extends LoadResult {
        @NotNull
        public final PointerChange event;

        public Active(@NotNull PointerChange event) {
            this.event = event;
        }
    }
    public static final class Done extends LoadResult {
        @NotNull
        public static final Done INSTANCE = new Done();
    }
}
