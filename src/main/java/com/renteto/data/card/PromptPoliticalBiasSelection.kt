/*
 * Parses a political bias selection module: fromJsonObject reads the module fields, collects
 * negative tags from the optional contextMeta object, and wraps each object in prompt_text_list as
 * a News whose card is a PoliticalMedia. Each resulting document carries the module log meta and a
 * generated docid, and the static fromJson is the null-checking entry point.
 */
package com.renteto.data.card

import app.util.JsonUtils
import com.renteto.data.News
import com.renteto.data.NewsTag
import app.callbacks2.FormatUtil
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONObject

class PromptPoliticalBiasSelection : Card(), Serializable {
    var moduleId: String? = null
    var moduleName: String? = null

    var moduleTitle: String? = null

    var moduleDescription: String? = null
    var logMeta: String? = null

    /**
     * One News per object entry of prompt_text_list, in array order; entries that are not objects
     * are skipped.
     */
    var documents = LinkedList<News>()

    var negTags = ArrayList<NewsTag>()

    /**
     * Not touched by fromJsonObject, so it starts false on every new instance.
     */
    var loggedScroll = false
    /**
     * Appends to documents and negTags without clearing them, so parsing twice into one instance
     * duplicates entries.
     */
    fun fromJsonObject(json: JSONObject) {
        moduleId = JsonUtils.optString("module_id", json)
        moduleName = json.optString("module_name")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        logMeta = JsonUtils.optString("module_log_meta", json)
        if (json.has("contextMeta")) {
            json.optJSONObject("contextMeta")?.apply {
                val negTagsJson = optJSONArray("negTags")
                if (negTagsJson != null && negTagsJson.length() > 0) {
                    // Inclusive upper bound: for a length of 3 the loop visits 0, 1 and 2.
                    val negTagsLen = (negTagsJson.length() - 1)
                    for (j in 0..negTagsLen) {
                        NewsTag.fromJson(negTagsJson.optJSONObject(j))?.let {
                            negTags.add(it)
                        }
                    }
                }
            }
        }
        json.optJSONArray("prompt_text_list")?.let { arrayJson ->
            val arrayJsonLen = (arrayJson.length() - 1)
            // An empty array gives the range 0..-1, so nothing is added.
            for (j in 0..arrayJsonLen) {
                arrayJson.optJSONObject(j)?.let { optionJson ->
                    News().apply {
                        // logMeta is assigned earlier in this method, so each document gets this
                        // module's log meta.
                        log_meta = logMeta
                        // Never null here because optionJson is non-null, so every added News gets
                        // a card, a docid and the POLITICAL_PROMPT_DOC content type.
                        PoliticalMedia.fromJson(optionJson)?.let { mediaVal ->
                            card = mediaVal
                            // The whole module JSON, the option index and the current time are
                            // hashed, so repeated parses of the same JSON usually get different
                            // ids, and distinct inputs can collide.
                            val tmpId = json.toString() + "#" + j + "#" + System.currentTimeMillis()
                            docid = FormatUtil.format(tmpId.hashCode(), "FK_")
                            contentType = mediaVal.contentType
                        }
                    }.let { documents.add(it) }
                }
            }
        }
    }

    override fun getTitle(): String {
        return moduleTitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_POLITICAL_BIAS_SELECTION
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptPoliticalBiasSelection? {
            json ?: return null
            val data = PromptPoliticalBiasSelection()
            data.fromJsonObject(json)
            return data
        }
    }
}
