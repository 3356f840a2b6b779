/*
 * Serves fixed option lists for each debug category, while placement ids come from
 * AdConfigManager. The public fetch routes the category to one private builder. Each builder
 * returns a newly built list with exactly one entry marked selected, which acts as the default
 * choice. Nothing is cached, and the suspend methods never actually suspend on the hard-coded
 * lists.
 */
package com.almevia.msp.debug.datasource

import com.almevia.msp.auction.AdConfigManager
import com.almevia.msp.debug.AdDebugCategory
import com.almevia.msp.debug.models.AdDebugResource

class AdDebugHardCodedDataSource : AdDebugDataSource {

    /**
     * Only text and selected are given, so each value comes from convertToValue on the text.
     */
    private fun fetchAdDebugNetworkResources(): List<AdDebugResource> {
        // Nova is the only network preselected, and the other three start unselected.
        return listOf(
            AdDebugResource(text = "Google"),
            AdDebugResource(text = "Facebook"),
            AdDebugResource(text = "Nova", selected = true),
            AdDebugResource(text = "Pubmatic"),
        )
    }

    private fun fetchAdDebugFormatResources(): List<AdDebugResource> {
        return listOf(
            AdDebugResource(text = "Native"),
            AdDebugResource(text = "Interstitial", selected = true)
        )
    }

    private fun fetchAdDebugCreativeTypeResources(): List<AdDebugResource> {
        return listOf(
            AdDebugResource(text = "Image"),
            AdDebugResource(text = "Video", selected = true)
        )
    }

    private fun fetchAdDebugLayoutResources(): List<AdDebugResource> {
        return listOf(
            AdDebugResource(text = "Horizontal"),
            AdDebugResource(text = "Vertical", selected = true)
        )
    }

    private fun fetchAdDebugHighEngagementResources(): List<AdDebugResource> {
        return listOf(
            AdDebugResource(text = "yes"),
            AdDebugResource(text = "no", selected = true)
        )
    }

    /**
     * This when is an expression with no else branch, so it must cover every AdDebugCategory case.
     * A new category will not compile until it gets a branch here.
     */
    override suspend fun fetchAdDebugResources(category: AdDebugCategory): List<AdDebugResource> {
        return when (category) {
            AdDebugCategory.NETWORK -> fetchAdDebugNetworkResources()
            AdDebugCategory.FORMAT -> fetchAdDebugFormatResources()
            AdDebugCategory.CREATIVE_TYPE -> fetchAdDebugCreativeTypeResources()
            AdDebugCategory.LAYOUT -> fetchAdDebugLayoutResources()
            AdDebugCategory.HIGH_ENGAGEMENT -> fetchAdDebugHighEngagementResources()
        }
    }

    /**
     * This is the one result that is not hard coded. Its contents depend on whatever
     * AdConfigManager holds at call time.
     */
    override suspend fun fetchPlacementIds(): List<String> {
        return AdConfigManager.getPlacementIds()
    }
}
