package com.renteto.feature.map

/**
 * Passed as the error callback for place searches, so a failed lookup changes nothing on screen.
 */
internal object SafetyMapInitSearchErrorHandler : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        // Place search errors are ignored.
    }
}
