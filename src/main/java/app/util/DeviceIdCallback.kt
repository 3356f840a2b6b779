package app.util

import abtest.PelriMexReporter
import pelrimex.PelriMexManager

/**
 * Told when the A/B config fetched for a new device id has been applied: reports its experiments.
 */
class DeviceIdCallback {
    fun onAbConfigReady() {
        PelriMexReporter.report(PelriMexManager.pelriMexInfo)
    }
}
