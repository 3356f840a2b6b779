/*
 * Turns app visibility into session Start and Stop events emitted through SessionManager, and
 * forwards activity created, resumed and destroyed callbacks to the rating dialog detector. A
 * single shouldStartSession flag links the two paths: a resume emits Start only while the flag is
 * set and then clears it, and each end emits Stop and sets it again. Sessions end when
 * onTrimMemory reports the UI hidden, or when the started-activity count is zero and a foreground
 * service is running.
 */
package com.instabug.library.sessionV3.manager

import android.app.Activity
import android.content.ComponentCallbacks2
import android.os.Bundle
import com.instabug.library.Instabug
import com.instabug.library.internal.lifecycle.DefaultActivityLifecycleCallbacks
import com.instabug.library.internal.lifecycle.DefaultComponentCallbacks
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.video.ServiceUtils
import com.instabug.library.model.v3Session.SessionEvent
import com.instabug.library.sessionV3.di.SessionServiceLocator
import com.instabug.library.sessionV3.ratingDialogDetection.CrimeRadioClickListener
import com.instabug.library.tracking.StartedActivitiesCounter

/**
 * Starts and ends sessions based on activity lifecycle and memory trim callbacks.
 */
internal object SessionLifecycleObserver : DefaultActivityLifecycleCallbacks, DefaultComponentCallbacks {

    /**
     * Fetched from the service locator on every access rather than cached in the object.
     */
    private val activitiesCounter: StartedActivitiesCounter
        get() = CoreServiceLocator.getStartedActivitiesCounter()

    private val ratingDialogDetector: CrimeRadioClickListener
        get() = SessionServiceLocator.getRatingDialogDetector()

    /**
     * True before the first resume and after each end, so only the first resume after that emits
     * Start.
     */
    private var shouldStartSession = true

    override fun onActivityResumed(activity: Activity) {
        if (shouldStartSession) {
            startSession()
        }
        ratingDialogDetector.onActivityResumed(activity::class.simpleName)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ratingDialogDetector.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ratingDialogDetector.onActivityDestroyed(activity::class.simpleName)
        if (activitiesCounter.getCount() == 0) {
            endSessionIfForegroundServiceRunning()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A count of zero alone does not end the session; a running foreground service is also
        // required, otherwise ending is left to the UI-hidden trim callback.
        if (activitiesCounter.getCount() == 0) {
            endSessionIfForegroundServiceRunning()
        }
    }

    override fun onTrimMemory(level: Int) {
        // The app's UI is no longer visible
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            endSession()
        }
    }

    /**
     * Does not check the flag, so a stop and a destroy that both reach here emit two Stop events.
     */
    private fun endSession() {
        SessionEvent.Stop().let(SessionManager::emit)
        shouldStartSession = true
    }

    private fun startSession() {
        SessionEvent.Start().let(SessionManager::emit)
        shouldStartSession = false
    }

    private fun endSessionIfForegroundServiceRunning() {
        // A null application context counts as no foreground service, so nothing is emitted.
        if (Instabug.getApplicationContext()?.let { ServiceUtils.hasForegroundServiceRunning(it) } == true) {
            endSession()
        }
    }
}
