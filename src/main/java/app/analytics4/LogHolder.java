/*
 * Singleton with no state or behavior, reached through INSTANCE.
 */
package app.analytics4;

public final class LogHolder {

    public static final LogHolder INSTANCE = new LogHolder();

}
