package com.renteto.data.card

import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

/** The in-feed ask for local sources ("collect_local_sources"): a title and the form's url. */
class LocalInfeedFeedbackCard : Card(), Serializable {
    @JvmField
    var title: String? = null

    @JvmField
    var url: String? = null

    override fun getContentType() = News.ContentType.LOCAL_INFEED_FEEDBACK

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): LocalInfeedFeedbackCard? {
            if (json == null) return null
            return LocalInfeedFeedbackCard().apply {
                title = json.optString("title", null)
                url = json.optString("url", null)
            }
        }
    }
}
