package app.evsano;

import android.database.SQLException;

import com.renteto.ParticleApplication;
import com.renteto.data.News;

import app.logging.LogSession;
import melritro.ReadingHistoryManager;

/**
 * Deferred work of the offline event log: 0 flushes the OfflineLogger given as target, 10 stores
 * the News given as target again in the reading history.
 */
public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActionRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // A "flush" session is never written to a file: write treats it as a forced
            // rotate-and-upload request.
            case 0 -> {
                OfflineLogger outer = (OfflineLogger) target;
                LogSession session = new LogSession();
                session.eventName = "flush";
                session.docId = "flush";
                session.params.addProperty("subType", "flush");
                session.params.add("context", null);
                outer.write(session, true);
            }
            case 10 -> {
                News news = (News) target;
                // replace the stored entry for this document
                synchronized (ParticleApplication.instance) {
                    try {
                        ReadingHistoryManager.getInstance().delete(news.docid);
                        ReadingHistoryManager.getInstance().insert(ReadingHistoryManager.toValues(news));
                    } catch (SQLException ignored) {
                    }
                }
            }
        }
    }
}
