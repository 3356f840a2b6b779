package ads.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.work3.MainThreadHandler

/**
 * Waits for the full-screen activity of the network that shows an ad: the first activity that
 * [isAdActivity] takes, once resumed, goes to [onAdActivity] (a screenshot, an impression report).
 * The caller posts [timeoutTask] and registers [lifecycleCallbacks]; whichever comes first ends
 * the wait, and [onTimeout] runs when no such activity came.
 */
class NetworkImpressionTracker(
    private val app: Application,
    private val isAdActivity: (Activity) -> Boolean,
    private val onAdActivity: (Activity) -> Any?,
    private val onTimeout: (() -> Unit)?,
) {
    val timeoutTask: Runnable = Runnable {
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        onTimeout?.invoke()
    }

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            if (!isAdActivity(activity)) return
            MainThreadHandler.removeCallbacks(timeoutTask)
            app.unregisterActivityLifecycleCallbacks(this)
            onAdActivity(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
