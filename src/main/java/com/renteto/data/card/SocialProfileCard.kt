/*
 * Wraps a social profile that DiscoverMeidaApi.covertData converts from the card JSON as soon as
 * the card is constructed, and tags the card as SOCIAL_PROFILE content.
 */
package com.renteto.data.card

import com.renteto.api.channel.DiscoverMeidaApi
import com.renteto.data.News
import com.renteto.feature.content.social.bean.SocialProfile
import org.json.JSONObject

class SocialProfileCard(json: JSONObject) : Card() {

    val data: SocialProfile = DiscoverMeidaApi.covertData(json)
    override fun getContentType() = News.ContentType.SOCIAL_PROFILE
}
