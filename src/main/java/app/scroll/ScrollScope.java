/*
 * Single-method scope that turns a scroll delta into another float.
 */
package app.scroll;

public interface ScrollScope {
    float transformDelta(float delta);
}
