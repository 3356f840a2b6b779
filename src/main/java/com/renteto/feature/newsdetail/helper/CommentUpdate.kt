/*
 * Polls comment engagement for one document on the main thread while the observed lifecycle is
 * resumed. Pausing removes the pending poll, and resuming schedules it again after interval. Each
 * run posts itself again until the remote-configured duration, 1200 seconds by default, has passed
 * since construction.
 */
package com.renteto.feature.newsdetail.helper

import app.work3.MainThreadHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renteto.feature.newsdetail.viewmodel.ContentEngagementViewModel
import config.RemoteConfig

class CommentUpdate(
    val interval: Long,
    contentEngagementViewModel: ContentEngagementViewModel,
    docId: String?
) : LifecycleEventObserver {

    /**
     * Fixed at construction, so time spent paused still counts toward the polling window.
     */
    val startTime = System.currentTimeMillis()
    private val updateRunnable = object : Runnable {
        override fun run() {
            // With a null docId the runnable does nothing and never reposts, so polling ends after
            // one empty run.
            if (docId != null) {
                // Stop polling once the configured duration (in seconds) has elapsed
                if (System.currentTimeMillis() - startTime > RemoteConfig.getInt(
                        1200, "android_comment_update_duration"
                    ) * 1000
                ) {
                    stopUpdate()
                    return
                }
                contentEngagementViewModel.getContentEngagement(docId)
                MainThreadHandler.postDelayed(interval, this)
            }
        }
    }

    private fun startUpdate() {
        // Cancels any pending run first, so repeated resumes cannot queue two polling loops.
        stopUpdate()
        MainThreadHandler.postDelayed(interval, updateRunnable)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> stopUpdate()
            Lifecycle.Event.ON_RESUME -> startUpdate()
            else -> {}
        }
    }

    fun stopUpdate() {
        MainThreadHandler.removeCallbacks(updateRunnable)
    }
}
