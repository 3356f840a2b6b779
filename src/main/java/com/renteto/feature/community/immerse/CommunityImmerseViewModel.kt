/*
 * Loads an immersive community feed anchored on one document id. The id is taken from forceDocId
 * on an offset-0 fetch and then kept for later pages and refreshes. The card style comes from
 * remote config, with "v2" as the default.
 */
package com.renteto.feature.community.immerse

import flags.AdFeatureFlag
import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityList
import com.renteto.feature.community.CommunityListViewModel
import config.RemoteConfig

class CommunityImmerseViewModel : CommunityListViewModel() {
    private var docId: String? = null

    override fun communityCardStyle(): String {
        return RemoteConfig.getString(AdFeatureFlag.IMMERSE_COMMUNITY_CARD_STYLE.key, "v2")
    }

    override suspend fun fetchData(
        start: Int,
        pageSize: Int,
        referDocId: String?,
        forceDocId: String?,
    ): CommunityList? {
        if (start == 0) {
            existingIds.clear()
            // Once an id is set, it is kept: a first load with "a" and a later refresh with "b"
            // both fetch "a". A null first value leaves it open for the next refresh.
            if (docId == null) {
                docId = forceDocId
            }
        }
        // With no id yet, it returns null without calling the repository, even for a later page.
        val id = docId ?: return null
        return communityRepository.getD2dCommunityFeed(id, start, pageSize)
    }

    override fun getImpressionChannel(): Channel {
        return Channel("k122728", "zest_immersive", "")
    }
}
