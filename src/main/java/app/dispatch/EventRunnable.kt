package app.dispatch

import android.database.SQLException
import app.ads.EndAllTracesTask
import app.misc.ArticleSaveManager
import melritro.ChannelSyncManager
import app.startup2.EmptyTaskState
import app.work3.MainThreadHandler

/**
 * The session-start work of BackgroundTaskInitializer (kind 13): loads the saved document ids
 * into ArticleSaveManager, then ends the start traces. target is the EmptyTaskState.
 */
class EventRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> {
                // A SQLException while reading saved ids is swallowed, so the trace task below is
                // posted either way.
                try {
                    ChannelSyncManager.getInstance().getSavedDocIds().forEach { saveDocId ->
                        if (!saveDocId.isNullOrEmpty()) {
                            // The shared set is updated under its own lock, one id at a time; null
                            // and empty ids are dropped.
                            ArticleSaveManager.savedDocIds.apply { synchronized(this) { plusAssign(saveDocId) } }
                        }
                    }
                } catch (_: SQLException) {
                }
                MainThreadHandler.post(EndAllTracesTask(target as EmptyTaskState, 15))
            }
        }
    }
}
