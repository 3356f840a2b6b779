package app.events

import android.os.Bundle
import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs one event with its parameters to Firebase Analytics; AnalyticsTracker runs it once that is ready. */
class LogEventTask(private val eventName: String, private val params: Bundle?) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(AppContextHolder.getAppCtx()).logEvent(eventName, params)
    }
}
