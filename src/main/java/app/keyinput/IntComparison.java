/*
 * Static equality check for two ints, true only when they are equal.
 */
package app.keyinput;

import kotlin.jvm.JvmInline;

@JvmInline
public final class IntComparison {

    public static final boolean isSame(int first, int second) {
        return first == second;
    }
}
