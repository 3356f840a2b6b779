package com.renteto.data.card

import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

/** A feed slot the server keeps empty ("empty_card"); it carries nothing. */
class EmptyCard : Card(), Serializable {

    override fun getContentType() = News.ContentType.EMPTY_CARD

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): EmptyCard? = json?.let { EmptyCard() }
    }
}
