/*
 * Fixes DefaultIndex at 0 and calls ConstraintsBuilder.build(0, 0, 5) once when the class loads.
 */
package app.lazylist;

public final class LazyDefaults {

    public static final int DefaultIndex;

    static {
        DefaultIndex = 0;
        unit.ConstraintsBuilder.build(0, 0, 5);
    }

}
