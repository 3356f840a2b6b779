/*
 * Turns a JSON card payload into a carousel card holding News documents, display strings and an
 * optional navigation target. fromJson creates a new instance and hands the object to
 * fromJsonObject, which fills the fields in place. Keys that are absent leave the defaults set on
 * the fields untouched. The nested "extra" data of the navigation target is turned into plain maps
 * and lists by toMap.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.renteto.data.News
import java.io.Serializable
import java.util.LinkedList
import org.json.JSONObject

@Keep
open class DramaSelectionCard : Card(), Serializable {
    var color: String? = "#FFFFFF"
    var ctype: String? = "video_cover_carousel"
    var desc: String? = ""
    var documents = LinkedList<News>()
    var moduleId: String? = null
    var moduleName: String? = null
    var moduleLogMeta: String? = null
    @JvmField
    var title: String? = ""
    var navigationParam: NavParam? = null

    @Keep
    class NavParam : Serializable {
        var hasMore = false
        var targetType: String? = null
        var targetUrl: String? = null
        var extra: Map<String, Any?>? = null
    }

    /**
     * Appends to documents rather than replacing it, so parsing twice into one instance keeps the
     * earlier items too. Array entries that are not objects, or for which News.fromJSON gives
     * null, are skipped.
     */
    open fun fromJsonObject(json: JSONObject) {
        json.optJSONArray("documents")?.let {
            for (i in 0 until it.length()) {
                val jsonObject = it.optJSONObject(i)
                if (jsonObject != null) {
                    val news = News.fromJSON(jsonObject)
                    if (news != null) {
                        documents.add(news)
                    }
                }
            }
        }

        // Each current value is the fallback, so a missing key keeps the default; for example, no
        // "color" key leaves "#FFFFFF".
        color = json.optString("color", color)
        ctype = json.optString("ctype", ctype)
        desc = json.optString("description", desc)
        moduleId = json.optString("module_id", moduleId)
        moduleName = json.optString("module_name", moduleName)
        moduleLogMeta = json.optString("module_log_meta", moduleLogMeta)
        title = json.optString("title", title)

        json.optJSONObject("navigation_param")?.let { param ->
            navigationParam = NavParam().apply {
                hasMore = param.optBoolean("has_more", false)
                targetType = param.optString("target_type", null)
                targetUrl = param.optString("target_url", null)
                extra = param.optJSONObject("extra")?.toMap()
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): DramaSelectionCard? {
            return json?.let {
                DramaSelectionCard().apply { fromJsonObject(it) }
            }
        }
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.VIDEO_COVER_CAROUSEL
    }
}
