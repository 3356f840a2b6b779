/*
 * Parses a horizontal video module. fromJson creates the card, and fromJsonObject, which
 * subclasses may override, fills its list of News documents and its module metadata from the JSON.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.renteto.data.News
import java.io.Serializable
import java.util.LinkedList
import org.json.JSONObject

@Keep
open class VideoModuleHorizontalCard : Card(), Serializable {

    var moduleId: String? = null
    var moduleName: String? = null
    var logMeta: String? = null
    /**
     * These start as empty strings, but fromJsonObject overwrites them with optString results,
     * which are also empty when the keys are missing.
     */
    var moduleTitle: String? = ""
    var moduleDesc: String? = ""
    var documents = LinkedList<News>()

    override fun getContentType(): News.ContentType {
        return News.ContentType.NATIVE_VIDEO_MODULE_HORIZONTAL
    }

    open fun fromJsonObject(json: JSONObject) {
        // Entries that are not JSON objects, or that News.fromJSON does not turn into a value, are
        // skipped. documents is appended to, so a second call adds to the items already there.
        json.optJSONArray("documents")?.also { array ->
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.also { obj ->
                    News.fromJSON(obj)?.let { documents.add(it) }
                }
            }
        }

        moduleTitle = json.optString("title")
        moduleDesc = json.optString("description")
        moduleId = json.optString("module_id")
        moduleName = json.optString("module_name")
        logMeta = json.optString("module_log_meta")
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): VideoModuleHorizontalCard? {
            json ?: return null
            val card = VideoModuleHorizontalCard()
            card.fromJsonObject(json)
            return card
        }
    }
}
