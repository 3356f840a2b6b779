package abtest

import app.telemetry.AnalyticsTracker
import pelrimex.PelriMexInfo

/**
 * Reports the experiments this device is in to analytics, one user property per experiment
 * ("exp_" and its name, the bucket as value).
 */
object PelriMexReporter {

    @JvmStatic
    fun report(info: PelriMexInfo?) {
        if (info == null) {
            return
        }
        for ((name, bucket) in info.v3ExpConfigs) {
            AnalyticsTracker.setUserProperty("exp_$name", bucket)
        }
    }
}
