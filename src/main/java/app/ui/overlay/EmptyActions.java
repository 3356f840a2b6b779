/*
 * Holds a static action that does nothing when called.
 */
package app.ui.overlay;

/**
 * Holds one static action with an empty body.
 */
public final class EmptyActions {

    public static void noOp() {
    }
}
