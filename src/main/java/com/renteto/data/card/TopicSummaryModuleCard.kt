/*
 * fromJson runs the inherited parse, then discards its documents and rebuilds them with buildData
 * before it reads the sub-description and sub-link fields. hasMore is forced to false for every
 * card it builds.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

/**
 * This feature module is based on the GenericTopicModuleCard and reuses the logic.
 */
class TopicSummaryModuleCard : GenericTopicModuleCard() {

    var subDescription :String? = null
    var subLinkText: String? = null
    var subLinkUrl: String? = null

    override fun getContentType(): News.ContentType {
        return News.ContentType.TOPIC_SUMMARY_MODULE
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): TopicSummaryModuleCard? {
            json ?: return null
            val card = TopicSummaryModuleCard()
            card.fromJsonObject(json)
            // Clearing removes whatever fromJsonObject put into documents before buildData runs.
            card.documents.clear()
            card.buildData(json)
            card.subDescription = json.optString("sub_description")
            card.subLinkText = json.optString("sub_link_text")
            card.subLinkUrl = json.optString("sub_link_url")
            card.hasMore = false
            return card
        }
    }

}
