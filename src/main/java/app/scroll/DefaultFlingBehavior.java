/*
 * A subtype of FlingBehavior that declares no methods of its own.
 */
package app.scroll;

public interface DefaultFlingBehavior extends FlingBehavior {
}
