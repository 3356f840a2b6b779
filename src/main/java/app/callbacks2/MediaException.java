/*
 * An unchecked exception that carries only the message given to RuntimeException.
 */
package app.callbacks2;

public final class MediaException extends RuntimeException {
    public MediaException(String message) {
        super(message);
    }
}
