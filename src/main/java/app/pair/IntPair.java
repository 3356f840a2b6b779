/*
 * Mutable holder for two ints, both of which start at zero.
 */
package app.pair;

public final class IntPair {
    public int first;
    public int second;
}
