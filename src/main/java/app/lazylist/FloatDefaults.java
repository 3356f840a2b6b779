/*
 * Holds a single float constant, DefaultWeight, set to 1.
 */
package app.lazylist;

public final class FloatDefaults {
    public static final float DefaultWeight = 1;
}
