/*
 * Final class with no members, so it carries no state or behaviour.
 */
package app.dispatch3;

public final class EmptyStub {
}
