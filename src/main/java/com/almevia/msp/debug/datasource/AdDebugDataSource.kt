/*
 * Contract for supplying debug option lists per category and the placement ids, both as suspending
 * calls.
 */
package com.almevia.msp.debug.datasource

import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.models.AdDebugResource

interface AdDebugDataSource {
    suspend fun fetchAdDebugResources(category: AdDebugCategory): List<AdDebugResource>

    suspend fun fetchPlacementIds(): List<String>
}
