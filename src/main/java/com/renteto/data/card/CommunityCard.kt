/*
 * Builds a community-type feed card whose community data Gson parses from the JSON text; the
 * static factory returns null for a null object, otherwise creates the card and fills it through
 * the instance parser.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.community.CommunityData
import com.renteto.feature.content.social.bean.SocialProfile
import java.io.Serializable
import org.json.JSONObject
import app.util.GsonHolder

@Keep
class CommunityCard : Card(), Serializable {
    var communityData: CommunityData? = null
    /**
     * Neither parser here sets this, so it stays null until assigned.
     */
    var socialProfile: SocialProfile? = null

    override fun getContentType(): News.ContentType {
        return News.ContentType.COMMUNITY
    }

    fun fromJsonObject(json: JSONObject) {
        communityData = GsonHolder.fromJson(CommunityData::class.java, json.toString())
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): CommunityCard? {
            json ?: return null
            val card = CommunityCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
