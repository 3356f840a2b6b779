package abtest

import analytics.UserPropertyReporter
import pelrimex.PelriMexInfo

/**
 * Reports the experiments this device is in ("exp_" and the experiment's name, its bucket as
 * value) to the uploaded user data and the event log's attributes.
 */
object PelriMexReporter {

    @JvmStatic
    fun report(info: PelriMexInfo?) {
        UserPropertyReporter.reportExperiments(info?.v3ExpConfigs)
    }
}
