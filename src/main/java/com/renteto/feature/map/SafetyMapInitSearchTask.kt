/*
 * Runnable that asks the activity's view model for places matching the captured text when run,
 * passing a handler that ignores any search error.
 */
package com.renteto.feature.map

internal class SafetyMapInitSearchTask(
    private val activity: SafetyMapActivity,
    private val text: CharSequence
) : Runnable {

    override fun run() {
        activity.viewModel.getPlaceList(text.toString(), SafetyMapInitSearchErrorHandler)
    }
}
