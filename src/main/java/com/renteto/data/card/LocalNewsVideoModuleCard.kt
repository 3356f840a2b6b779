/*
 * Builds a video module card from JSON. The static factory returns null for null input. Otherwise
 * it creates an empty card and hands it to the overridable parser, which appends each parseable
 * document and then copies the module's title, description, id, name and log metadata.
 */
package com.renteto.data.card

import androidx.annotation.Keep

import com.renteto.data.News

import java.io.Serializable
import java.util.LinkedList

import org.json.JSONObject

@Keep
open class LocalNewsVideoModuleCard : Card(), Serializable {

    var moduleId: String? = null

    var moduleName: String? = null

    var moduleLogMeta: String? = null

    var moduleTitle: String? = ""

    var moduleDesc: String? = ""

    var documents = LinkedList<News>()

    override fun getContentType(): News.ContentType {
        return News.ContentType.LOCAL_NEWS_VIDEO_MODULE
    }

    /**
     * Appends to documents rather than replacing it, so parsing twice into one card duplicates
     * entries. Array items that are not objects, or that News.fromJSON turns into null, are
     * skipped.
     */
    open fun fromJsonObject(json: JSONObject) {
        val docsJson = json.optJSONArray("documents")
        if (docsJson != null) {
            for (i in 0 until docsJson.length()) {
                val card = docsJson.optJSONObject(i)
                if (card != null) {
                    val doc = News.fromJSON(card)
                    if (doc != null) {
                        documents.add(doc)
                    }
                }
            }
        }
        // optString yields an empty string for an absent key, so after parsing these fields hold
        // text rather than null, whatever their initial values were.
        moduleTitle = json.optString("title")
        moduleDesc = json.optString("description")
        moduleId = json.optString("module_id")
        moduleName = json.optString("module_name")
        moduleLogMeta = json.optString("module_log_meta")
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): LocalNewsVideoModuleCard? {
            if (json == null) {
                return null
            }
            val localVideoCard = LocalNewsVideoModuleCard()
            localVideoCard.fromJsonObject(json)
            return localVideoCard
        }
    }
}
