/*
 * Turns a JSON module into a card that holds a list of prompts, and builds a query-id string from
 * that list for D2D display. fromJson returns null unless "prompt_text_list" is a non-empty array.
 * Otherwise it fills the module fields and then adds one PromptBean for each object entry in the
 * array. getD2DAskNBCardQid reads shownInD2D, shownAsD2dText and promptList, so those must be set
 * before it is called.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class AskNBCard : Card() {
    var shownAsD2dText = true
    var shownInD2D = false
    var moduleId: String? = null
    var moduleLogMeta: String? = null
    var promptList = ArrayList<PromptBean>()
    var moduleName: String? = null
    var cardTitle: String? = null

    data class PromptBean(
        var id: String?,
        var name: String?,
        var offset: Int,
        var viewCount: Int,
        var image: String?,
        var iconList: List<String>
    )

    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_ASK_NB
    }

    /**
     * Returns null when the card is not shown in D2D or has fewer than two prompts. In text mode
     * it joins the distinct ids with commas, so ids a, b, a give "a,b". Otherwise it returns only
     * the first prompt's id.
     */
    fun getD2DAskNBCardQid(): String? {
        return when {
            (!shownInD2D || promptList.size < 2) -> null
            shownAsD2dText -> promptList.map { it.id }.distinct().joinToString(separator = ",")
            else -> promptList[0].id
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): AskNBCard? {
            if (json == null) {
                return null
            }
            val jArray = json.optJSONArray("prompt_text_list")
            if (jArray == null || jArray.length() == 0) {
                return null
            }
            return AskNBCard().apply {
                this.moduleName = json.optString("module_name")
                this.moduleId = json.optString("module_id")
                // optString returns an empty string for a missing key, so an absent or blank
                // module_id falls back to "prompt_ask_nb".
                if (this.moduleId.isNullOrEmpty()) {
                    this.moduleId = "prompt_ask_nb"
                }
                // module_log_meta wins over meta. If neither key exists, moduleLogMeta stays null.
                if (json.has("module_log_meta")) {
                    this.moduleLogMeta = json.optString("module_log_meta")
                } else if (json.has("meta")) {
                    this.moduleLogMeta = json.optString("meta")
                }
                this.cardTitle = json.optString("title")
                this.description = json.optString("description")

                // Entries that are not JSON objects are skipped, so promptList can be shorter than
                // the array, or even empty.
                json.optJSONArray("prompt_text_list")?.let { jArray ->
                    for (i in 0 until jArray.length()) {
                        val itemObj = jArray.optJSONObject(i)
                        itemObj?.let { item ->
                            val jIconArray = item.optJSONArray("profile_icon_list")
                            val iconList = ArrayList<String>()
                            jIconArray?.let {
                                for (k in 0 until it.length()) {
                                    iconList.add(jIconArray.optString(k))
                                }
                            }
                            // Missing keys become "" or 0 through optString and optInt, so id and
                            // name are never null here.
                            val promptBean = PromptBean(item.optString("id"),
                                item.optString("name"),
                                item.optInt("offset"),
                                item.optInt("view_count"),
                                item.optString("image"),
                                iconList)
                            this.promptList.add(promptBean)
                        }
                    }
                }
            }
        }
    }
}
