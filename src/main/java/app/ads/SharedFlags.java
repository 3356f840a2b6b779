/*
 * Holds a static timestamp and enabled flag shared through static fields.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public final class SharedFlags {
    public static long timestamp = 0;

    @NotNull
    public static final SharedFlags instance = new SharedFlags();

    public static boolean enabled = false;

}
