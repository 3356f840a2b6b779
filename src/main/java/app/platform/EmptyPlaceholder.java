/*
 * Provides a static method whose empty body does nothing when called.
 */
package app.platform;

public final class EmptyPlaceholder {

    public static void noOpRelease() {
    }
}
