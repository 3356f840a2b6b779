/*
 * Builds a political media card from a JSON object, keeping its id, icon, title and followed flag
 * and mirroring them into a SocialProfile; fromJson is the only code shown that fills these fields
 * and links the two.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.feature.content.social.bean.SocialProfile
import org.json.JSONObject

class PoliticalMedia : Card() {
    var mediaId: String? = null
    var mediaIcon: String? = null
    var mediaTitle: String? = null
    var followed = false
    var social: SocialProfile? = null
    override fun getTitle(): String {
        return mediaTitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.POLITICAL_PROMPT_DOC
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PoliticalMedia? {
            json ?: return null
            val card = PoliticalMedia()
            card.mediaTitle = json.optString("title")
            card.mediaId = json.optString("media_id")
            card.mediaIcon = json.optString("media_icon")
            card.followed = json.optBoolean("followed", false)
            // Built after the fields are set, so the profile receives the same id, title and icon,
            // with the title taken through getTitle.
            card.social = SocialProfile(card.mediaId, card.getTitle(), card.mediaIcon)
            card.social?.isFollowed = card.followed
            return card
        }
    }
}
