/*
 * Lazily gets the FirebaseAnalytics instance through mode 0 of AnalyticsLambda and requests its
 * app instance id, ignoring any exception.
 */
package app.feature

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsIdFetcher {
    @JvmField
    val analytics: Lazy<Any?> = lazy(AnalyticsLambda(0))

    @JvmStatic
    fun fetchAppInstanceId() {
        try {
            (analytics.value as FirebaseAnalytics).appInstanceId.addOnSuccessListener(ListenerAdapter(ActionFunction(0), 0))
        } catch (e: Exception) {
        }
    }
}
