/*
 * Finishes one upload of a pending log file on the main thread: success deletes the file and its
 * stored line count, and schedules the next upload while uploading is enabled.
 */
package app.evsano;

import java.io.File;

import app.logging.TaskScheduler;

public final class FlushCompleteRunnable implements Runnable {
    public final OfflineLogger logger;
    public final boolean successful;
    public final String filePath;

    public FlushCompleteRunnable(OfflineLogger logger, boolean successful, String filePath) {
        this.logger = logger;
        this.successful = successful;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        OfflineLogger outer = logger;
        boolean successful = this.successful;
        String filePath = this.filePath;
        if (successful) {
            File file = new File(filePath);
            outer.getCache().remove(filePath);
            if (file.exists()) {
                file.delete();
            }
        }

        // Cleared on success and failure alike, so LogActionRunnable accepts the next upload
        // request.
        outer.flushing = false;
        if (successful) {
            if (outer.uploadEnabled.get()) {
                TaskScheduler.postToMainThread(new LogActionRunnable(outer, 0));
            }
        }
    }
}
