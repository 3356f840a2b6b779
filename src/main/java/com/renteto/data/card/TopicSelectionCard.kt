/*
 * Parses a topic-selection prompt module. fromJson creates the card, and fromJsonObject reads the
 * module metadata, the negative tags nested under contextMeta and the list of interest prompts.
 * Gson decodes each prompt into an InterestInfoV1 and stamps it with its index in the JSON array.
 */
package com.renteto.data.card

import com.google.gson.reflect.TypeToken
import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.data.account.InterestInfoV1
import java.io.Serializable
import org.json.JSONObject
import app.util.GsonHolder
import app.util.JsonUtils

class TopicSelectionCard : Card(), Serializable {

    var moduleTitle: String? = null
    var moduleId: String? = null
    var topicsLines: Int? = null
    var moduleName: String? = null
    var moduleDescription: String? = null
    var logMeta: String? = null
    /**
     * fromJsonObject appends to this list without clearing it, and only tags that NewsTag.fromJson
     * turns into non-null values are added.
     */
    var negTags: ArrayList<NewsTag> = ArrayList()
    var interestInfoList: List<InterestInfoV1>? = null

    override fun getTitle(): String {
        return moduleTitle ?: ""
    }

    override fun getContentType(): News.ContentType? {
        return News.ContentType.PROMPT_TOPIC_SELECTION
    }

    fun fromJsonObject(json: JSONObject) {
        moduleId = JsonUtils.optString("module_id", json)
        moduleName = json.optString("module_name")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        logMeta = JsonUtils.optString("module_log_meta", json)
        // Tags sit two levels down, under contextMeta.negTags. A missing object or array leaves
        // negTags unchanged, and entries that parse to null are skipped.
        if (json.has("contextMeta")) {
            json.optJSONObject("contextMeta")?.let { contextObj ->
                contextObj.optJSONArray("negTags")?.let { array ->
                    for (i in 0 until array.length()) {
                        NewsTag.fromJson(array.optJSONObject(i))?.let { negTags.add(it) }
                    }
                }
            }
        }
        // interestInfoList stays null when the array is absent. It becomes an empty list when the
        // array exists but none of its entries parse.
        json.optJSONArray("prompt_text_list")?.let { list ->
            interestInfoList = mutableListOf()
            for (i in 0 until list.length()) {
                val topic: InterestInfoV1? = GsonHolder.fromJsonType(
                    list[i].toString(),
                    object : TypeToken<InterestInfoV1>() {}.type
                )
                topic?.let {
                    // position is the index in the JSON array, not in the filtered list. If entry
                    // 1 fails to parse, the kept topics have positions 0 and 2.
                    it.position = i
                    (interestInfoList as MutableList<InterestInfoV1>).add(it)
                }
            }
        }
    }

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun fromJson(json: JSONObject?): TopicSelectionCard? {
            json ?: return null
            val card = TopicSelectionCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
