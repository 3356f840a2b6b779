/*
 * Checked exception for bridge failures, built with a message, a cause or neither.
 */
package app.errors;

public final class BridgeException extends Exception
{
    public BridgeException() {
        super();
    }

    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(Throwable cause) {
        super(cause);
    }
}
