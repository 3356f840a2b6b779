/*
 * A CancellationException that carries an int reason code set at construction. Its message stays
 * null.
 */
package app.work3;

import java.util.concurrent.CancellationException;

public final class WorkStoppedException extends CancellationException {
    public final int reason;

    public WorkStoppedException(int reason) {
        this.reason = reason;
    }
}
