/*
 * A no-argument function chosen by mode: 0 returns the application's FirebaseAnalytics instance,
 * and any other mode turns on analytics collection for it.
 */
package app.feature

import com.google.firebase.analytics.FirebaseAnalytics
import com.renteto.ParticleApplication

class AnalyticsLambda(
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> FirebaseAnalytics.getInstance(ParticleApplication.instance)
            else -> FirebaseAnalytics.getInstance(ParticleApplication.instance).setAnalyticsCollectionEnabled(true)
        }
    }
}
