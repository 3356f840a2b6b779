/*
 * Adds a call-to-action and a hashtag to the horizontal video module card. fromJson creates an
 * empty card and runs fromJsonObject. That method lets the parent parse its fields first, then
 * reads "cta_info" through Gson and then "hashtag".
 */
package com.renteto.data.card

import androidx.annotation.Keep
import app.util.GsonHolder
import com.renteto.data.News
import org.json.JSONObject

@Keep
class CampaignCtaModuleHorizontalCard : VideoModuleHorizontalCard() {

    var ctaInfo: CampaignCtaInfo? = null
    var hashTag: String? = null

    override fun fromJsonObject(json: JSONObject) {
        super.fromJsonObject(json)

        // ctaInfo stays null when cta_info is missing or is not an object.
        json.optJSONObject("cta_info")?.let {
            ctaInfo = GsonHolder.fromJson(CampaignCtaInfo::class.java, it.toString())
        }

        // A missing hashtag gives an empty string, not null.
        hashTag = json.optString("hashtag")
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.CAMPAIGN_CTA_MODULE_HORIZONTAL
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): CampaignCtaModuleHorizontalCard? {
            json ?: return null
            val card = CampaignCtaModuleHorizontalCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
