/*
 * Exposes one shared DispatchFunction1 of kind 0, which unboxes a Float and returns Unit.
 */
package app.scroll;

import org.jetbrains.annotations.NotNull;

public final class Callbacks {

    @NotNull
    public static final DispatchFunction1 instance = new DispatchFunction1(0);
}
