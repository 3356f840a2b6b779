/*
 * A StateException subtype that carries only a message.
 */
package app.scroll;

import errors.StateException;

public final class FallbackException extends StateException {
    public FallbackException(String message) {
        super(message);
    }
}
