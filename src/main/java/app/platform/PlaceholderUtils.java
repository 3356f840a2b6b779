/*
 * Offers a static update method whose empty body changes nothing.
 */
package app.platform;

public final class PlaceholderUtils {

    public static void noOpUpdate() {
    }
}
