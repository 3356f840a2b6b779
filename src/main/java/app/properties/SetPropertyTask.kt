package app.properties

import appcontext.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Sets one user property in Firebase Analytics; AnalyticsTracker runs it once that is ready. */
class SetPropertyTask(private val key: String, private val value: String) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(AppContextHolder.getAppCtx()).setUserProperty(key, value)
    }
}
