/*
 * Builds a profile result from one org.json object. The superclass parses the shared profile
 * fields, and this class adds typed document feeds, a join-community prompt, achievement badges, a
 * mini-drama flag, lock info and media subscription info. Each optional section is null when its
 * key is missing. Gson model sections are parsed by turning the sub-object back into text.
 */
package com.renteto.feature.profile

import com.google.gson.annotations.JsonAdapter
import com.google.gson.Gson
import com.renteto.data.LockInfo
import com.renteto.data.News
import com.renteto.feature.content.social.bean.CertificatedBadge
import com.renteto.feature.content.social.bean.SocialGetProfileResult
import com.renteto.feature.subscription.data.MediaSubInfo
import com.renteto.feature.subscription.data.MediaSubSkuInfo
import org.json.JSONArray
import org.json.JSONObject

@JsonAdapter(UnifiedProfileResultDeserializer::class)
class UnifiedProfileResult(
    jsonObject: JSONObject
): SocialGetProfileResult(jsonObject) {
    /**
     * Null, not empty, when document_collections is missing, so callers can tell an absent section
     * from an empty one.
     */
    val typedFeedList: List<ProfileTypedFeed>? =
        if (jsonObject.optJSONObject("document_collections") != null) {
            parseProfileTypedFeeds(jsonObject)
        } else {
            null
        }

    val joinCommunityData: JoinCommunityData?

    val achievementBadges: List<CertificatedBadge>?

    val isMiniDrama: Boolean

    val lockInfo: LockInfo?

    val mediaSubSkuInfo: MediaSubSkuInfo?
    val mediaSubInfo: MediaSubInfo?

    init {
        // join_community is read from inside the profile object, not from the root.
        val profileObject = jsonObject.optJSONObject("profile")
        val joinCommunityObject = profileObject?.optJSONObject("join_community")
        joinCommunityData = if (joinCommunityObject != null) {
            JoinCommunityData(
                joinText = joinCommunityObject.optString("join_community_text"),
                joinCta = joinCommunityObject.optString("join_community_cta"),
                joinLink = joinCommunityObject.optString("link")
            )
        } else {
            null
        }

        // The parsed badge list is also assigned to the inherited profile, when there is one.
        val badgeJsonArray = jsonObject.optJSONArray("achievement_badges")
        achievementBadges = if (badgeJsonArray != null) {
            val data = parseAchievementBadges(badgeJsonArray)
            profile?.achievementBadges = data
            data
        } else {
            null
        }
        isMiniDrama = jsonObject.optBoolean("is_mini_drama", false)

        val lockInfoObject = jsonObject.optJSONObject("lock_info")
        lockInfo = if (lockInfoObject != null) {
            Gson().fromJson(lockInfoObject.toString(), LockInfo::class.java)
        } else {
            null
        }

        val mediaSubSkuInfoArray = jsonObject.optJSONArray("media_sub_sku_infos")
        // Only the first SKU entry is used; an empty or missing array, or a first element that is
        // not an object, gives null.
        val mediaSubSkuInfoObject = if (mediaSubSkuInfoArray != null && mediaSubSkuInfoArray.length() > 0) {
            mediaSubSkuInfoArray.optJSONObject(0)
        } else {
            null
        }
        mediaSubSkuInfo = if (mediaSubSkuInfoObject != null) {
            Gson().fromJson(mediaSubSkuInfoObject.toString(), MediaSubSkuInfo::class.java)
        } else {
            null
        }
        val mediaSubInfoObj = jsonObject.optJSONObject("media_sub_info")
        mediaSubInfo = if (mediaSubInfoObj != null) {
            Gson().fromJson(mediaSubInfoObj.toString(), MediaSubInfo::class.java)
        } else {
            null
        }
    }

    /**
     * Entries for which CertificatedBadge.parse returns null are left out, so the list can be
     * shorter than the array.
     */
    private fun parseAchievementBadges(ja: JSONArray): List<CertificatedBadge> {
        val ret = mutableListOf<CertificatedBadge>()
        for (idx in 0 until ja.length()) {
            val jo = ja.optJSONObject(idx)
            val item = CertificatedBadge.parse(jo)
            if (null != item) {
                ret.add(item)
            }
        }
        return ret
    }

    private fun parseProfileTypedFeeds(jsonObject: JSONObject): List<ProfileTypedFeed> {
        // Every parsed news item gets this root profile_id.
        val profileId = jsonObject.optString("profile_id")

        val profileTypedFeedList = mutableListOf<ProfileTypedFeed>()
        val docCollectionsJsonObject = jsonObject.optJSONObject("document_collections") ?: return profileTypedFeedList
        val docCollectionsMetaJsonObject = jsonObject.optJSONObject("document_collections_meta")
        val keyIterator = docCollectionsJsonObject.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            // getJSONArray throws JSONException when a collection value is not an array, which
            // aborts building the whole result.
            val docCollectionJsonArray = docCollectionsJsonObject.getJSONArray(key)
            val docCollectionMetaJsonObject = docCollectionsMetaJsonObject?.optJSONObject(key)

            val refinedItems = mutableListOf<News>()
            for (i in 0 until docCollectionJsonArray.length()) {
                // Non-object entries, and items that News.fromJSON cannot build, are skipped; for
                // example, three entries with one unparsable one give a two-item feed.
                val docItemJsonObject = docCollectionJsonArray.optJSONObject(i) ?: continue
                val docItem = News.fromJSON(docItemJsonObject) ?: continue
                docItem.profile_id = profileId
                refinedItems.add(docItem)
            }
            val collectionMoreToken = MoreToken.parse(jsonObject)
            // The title falls back to the key only when that key has no meta object; a meta object
            // without a name gives optString's empty default.
            val typedFeed = ProfileTypedFeed(key, docCollectionMetaJsonObject?.optString("name") ?: key, refinedItems, collectionMoreToken)
            profileTypedFeedList.add(typedFeed)
        }
        return profileTypedFeedList
    }
}
