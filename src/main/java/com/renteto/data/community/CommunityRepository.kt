/*
 * Thin layer over CommunityService that turns start-plus-count paging into the service's
 * cstart/cend range and unwraps detail responses.
 */
package com.renteto.data.community

import flags.AdFeatureFlag

import config.RemoteConfig

class CommunityRepository {

    suspend fun getCommunityDetailData(docId: String): CommunityData? {
        val list = CommunityService.service.getCommunityDetail(docId).documents
        // A null or empty document list gives null; otherwise only the first document is returned.
        if (list.isNullOrEmpty())
            return null
        return list[0]
    }

    suspend fun getCommunityFeed(
        zip: String,
        referDocId: String?,
        forceDocId: String?,
        start: Int,
        count: Int,
        source: String
    ): CommunityList {
        // The end bound is start + count, so start 20 and count 10 ask for cstart 20 and cend 30.
        return CommunityService.service.getCommunityList(
            zip,
            source,
            referDocId,
            forceDocId,
            start,
            start + count
        )
    }

    suspend fun getD2dCommunityFeed(docId: String, start: Int, count: Int): CommunityList {
        // card style comes from remote config, defaulting to "v2"
        var style: String? = null
        // The value "v2" maps to style "news" and "immersive" maps to "paging_news". Any other
        // value leaves style null, which Retrofit leaves out of the query.
        if (RemoteConfig.instance.getString(AdFeatureFlag.IMMERSE_COMMUNITY_CARD_STYLE.key, "v2") == "v2") {
            style = "news"
        } else if (RemoteConfig.instance.getString(AdFeatureFlag.IMMERSE_COMMUNITY_CARD_STYLE.key, "v2") == "immersive") {
            style = "paging_news"
        }
        return CommunityService.service.getD2DCommunityList(docId, start, start + count, style)
    }

    suspend fun getHashtagCommunity(hashtag: String, start: Int, count: Int): CommunityList {
        return CommunityService.service.getHashtagCommunityList(hashtag, start, start + count)
    }

}
