/*
 * A radio feed entry shown as a card: it reports the map radio content type, uses name as its
 * title and reads its stream link from radio_link.
 */
package com.renteto.feature.audio.radio

import androidx.annotation.Keep
import com.renteto.data.News
import com.renteto.data.card.Card
import com.google.gson.annotations.SerializedName

@Keep
class MapRadio : Card() {

    var id: String? = null
    var name: String? = null
    var county: String? = null
    var state: String? = null

    @SerializedName("radio_link")
    var radioLink: String = ""

    var expand: Boolean = false

    override fun getContentType(): News.ContentType {
        return News.ContentType.SAFETY_MAP_RADIO
    }

    override fun getTitle(): String? {
        return name
    }
}
