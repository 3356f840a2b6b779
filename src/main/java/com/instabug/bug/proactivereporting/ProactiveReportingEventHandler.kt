/*
 * Reacts to frustrating-experience events by moving each one onto an IO task and dispatching it by
 * type. A detected event, when reporting is allowed, schedules a proactive dialog after the
 * detection gap, shown on the current activity through the presentation manager. A synced event
 * attaches a backend external id to the live bug or to the stored report. When the report is not
 * stored yet, the id waits in a map until a saved event for the same internal id arrives, and then
 * uploading starts.
 */
package com.instabug.bug.proactivereporting

import android.app.Activity
import com.instabug.bug.LiveBugManager
import com.instabug.bug.di.ServiceLocator
import com.instabug.bug.network.BugsUploaderJob
import com.instabug.bug.proactivereporting.configs.ProactiveReportingConfigProvider
import com.instabug.bug.proactivereporting.ui.ProactiveReportingDialogActivity
import com.instabug.library.PresentationManager
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent.BugReportSaved
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent.Detected
import com.instabug.library.frustratingexperience.FrustratingExperienceEvent.Synced
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.TimeUnit

class ProactiveReportingEventHandler(private val configsProvider: ProactiveReportingConfigProvider) :
    FrustratingExperienceHandler {

    // External ids received before their bug report was stored, keyed by internal id
    private val pendingExternalIds = mutableMapOf<Long, String>()

    /**
     * The modal gap is configured in seconds and converted to milliseconds, so a gap of 60 is
     * compared as 60000 ms since the last modal time.
     */
    private fun isReportingAllowed(): Boolean {
        return configsProvider.isEnabled() &&
                TimeUtils.hasXHoursPassed(
                    configsProvider.getLastModalTime2(),
                    TimeUnit.SECONDS.toMillis(configsProvider.getModalsGap())
                )
    }

    private fun handleDetected(event: Detected) {
        if (isReportingAllowed()) {
            // The checks run when the event arrives, not when the dialog appears; a detection gap
            // of 5 delays the dialog by 5000 ms.
            PoolProvider.postDelayedTask(
                {
                    showDetectedModal(event)
                },
                TimeUnit.SECONDS.toMillis(configsProvider.getDetectionGap())
            )
        }
    }

    private fun handleSynced(event: Synced) {
        // Synced events without an external id are ignored.
        if (event.externalId != null) {
            if (LiveBugManager.getInstance().getBug() != null) {
                val pendingReport = LiveBugManager.getInstance().getBug()
                // A bug still being composed only gets the id in memory; returning here skips the
                // repository update and the upload.
                if (pendingReport != null && pendingReport.getId() == event.internalId) {
                    LiveBugManager.getInstance().getBug()?.setExternalId(event.externalId)
                    return
                }
            }

            // A false result means no stored report has this internal id yet, so the id is parked;
            // a later synced event for the same id overwrites it.
            if (!ServiceLocator.getBugReportsRepository().updateExternalId(event.internalId, event.externalId)) {
                pendingExternalIds[event.internalId] = event.externalId
            } else {
                BugsUploaderJob.getInstance().start()
            }
        }
    }


    private fun handleBugReportSaved(event: BugReportSaved) {
        // Only ids parked by an earlier synced event are applied; other saved reports are left
        // alone.
        if (pendingExternalIds.containsKey(event.internalId)) {
            pendingExternalIds[event.internalId]?.let { externalId ->
                ServiceLocator.getBugReportsRepository().updateExternalId(event.internalId, externalId)
                pendingExternalIds.remove(event.internalId)
                BugsUploaderJob.getInstance().start()
            }
        }
    }

    override fun onFrustratingExperienceEvent(event: FrustratingExperienceEvent) {
        // Repository and map access happen off the calling thread.
        PoolProvider.postIOTask {
            dispatchEventFor(event, this)
        }
    }

    companion object {
        private fun showDetectedModal(event: Detected) {
            PresentationManager.getInstance().show {
                launchProactiveActivity(event)
            }
        }

        private fun launchProactiveActivity(event: Detected) {
            val currentActivity: Activity? = InstabugInternalTrackingDelegate.getInstance().currentActivity
            // With no tracked activity, the dialog is dropped without retrying.
            if (currentActivity == null) return

            currentActivity.startActivity(
                ProactiveReportingDialogActivity.createIntent(
                    currentActivity,
                    event.type,
                    event.internalId
                )
            )
        }

        /**
         * Events of any other type do nothing.
         */
        private fun dispatchEventFor(event: FrustratingExperienceEvent, handler: ProactiveReportingEventHandler) {
            with(handler) {
                when (event) {
                    is Detected -> handleDetected(event)
                    is Synced -> handleSynced(event)
                    is BugReportSaved -> handleBugReportSaved(event)
                }
            }
        }
    }
}
