/*
 * Passes calls through to an injected AdDebugDataSource. Each suspend method forwards its
 * arguments unchanged and returns the source's list as is, with no caching or filtering, so
 * changing the data source changes the results.
 */
package com.almevia.msp.debug.repository

import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.datasource.AdDebugDataSource
import com.almevia.msp.debug.models.AdDebugResource

class AdDebugDataRepository(
    private val adDebugDataSource: AdDebugDataSource
) {
    suspend fun fetchAdResources(category: AdDebugCategory): List<AdDebugResource> {
        return adDebugDataSource.fetchAdDebugResources(category)
    }

    suspend fun fetchPlacementIds(): List<String> {
        return adDebugDataSource.fetchPlacementIds()
    }

}
