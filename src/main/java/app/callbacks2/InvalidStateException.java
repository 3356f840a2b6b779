/*
 * An IllegalStateException subtype with no message or state.
 */
package app.callbacks2;

public final class InvalidStateException extends IllegalStateException {}
