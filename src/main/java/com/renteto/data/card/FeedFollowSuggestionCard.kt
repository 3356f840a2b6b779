/*
 * Builds a follow-suggestion feed card from JSON. Gson fills the card, the raw JSON text is kept
 * in jsonStr, and the "medias" array is parsed again entry by entry into FollowSuggestion objects.
 */
package com.renteto.data.card

import app.util.GsonHolder
import com.renteto.data.News
import org.json.JSONObject
import com.google.gson.annotations.SerializedName

class FeedFollowSuggestionCard : Card() {
    /**
     * feed suggestion card type
     */
    @SerializedName("ctype")
    var ctype: String? = null

    /**
     * card title
     */
    @SerializedName("title")
    var cardTitle: String = ""

    /**
     * list of suggestions, medias array property
     */
    @SerializedName("medias")
    var followSuggestions: List<FollowSuggestion>? = null

    /**
     * suggestions module id
     */
    @SerializedName("module_id")
    var moduleId: String? = null

    /**
     * suggestions module log meta
     */
    @SerializedName("module_log_meta")
    var moduleLogMeta: String? = null

    /**
     * local jsonString
     */
    var jsonStr: String? = null

    /**
     * create feedFollowSuggestionCard object from jsonObject
     */
    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): FeedFollowSuggestionCard? {
            if (jsonObject == null) {
                return null
            }

            val card = GsonHolder.fromJson(
                FeedFollowSuggestionCard::class.java,
                jsonObject.toString()
            ) ?: return null

            card.jsonStr = jsonObject.toString()
            val suggestions =
                jsonObject.optJSONArray("medias") ?: return null

            // Replaces the list Gson built from "medias". Entries that are not objects, or that
            // Gson maps to null, are dropped, so three entries with one null give a list of two.
            card.followSuggestions = suggestions.run {
                val result = ArrayList<FollowSuggestion?>()
                for (i in 0 until length()) {
                    optJSONObject(i)?.let {
                        result.add(
                            GsonHolder.fromJson(FollowSuggestion::class.java, it.toString())
                        )
                    }
                }
                result.filterNotNull()
            }

            return card
        }
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.FOLLOW_RECOMMEND_CARD
    }

    override fun getTitle(): String {
        return ""
    }
}
