/*
 * A CancellationException subtype that carries only a message.
 */
package app.scroll;

import java.util.concurrent.CancellationException;

public final class TaskCancelledException extends CancellationException {
    public TaskCancelledException(String message) {
        super(message);
    }
}
