/*
 * Parses a community module card. The factory first runs the base JSON parsing, then clears the
 * documents list, then rebuilds the documents and module fields through buildData. Documents come
 * from the documents array, or from result only when documents yields nothing. Each document gets
 * the module log meta copied onto it.
 */
package com.renteto.data.card

import com.renteto.data.News
import java.util.LinkedList
import org.json.JSONObject

class CommunityModuleCard : NewsModuleCard() {

    var moduleLogMeta: String? = null
    var titleLightColor: String? = null
    var titleDarkColor: String? = null
    var descLightColor: String? = null
    var descDarkColor: String? = null
    var readMoreLightColor: String? = null
    var readMoreDarkColor: String? = null
    var layoutRatio: Double = 1.0

    override fun getChildren(): LinkedList<News> = documents

    override fun size(): Int = documents.size

    override fun getContentType(): News.ContentType {
        return News.ContentType.COMMUNITY_MODULE
    }

    override fun getTitle(): String = moduleTitle ?: ""

    fun buildData(json: JSONObject) {
        // Read before the documents so every parsed item can be stamped with it; a missing key
        // yields an empty string, not null.
        moduleLogMeta = json.optString("module_log_meta")
        json.optJSONArray("documents")?.let {
            for (i in 0 until it.length()) {
                // Entries that are not JSON objects are skipped.
                it.optJSONObject(i)?.let { docJson ->
                    val news = News.fromJSON(docJson)
                    news.log_meta = moduleLogMeta
                    documents.add(news)
                }
            }
        }
        // Fallback only when the documents array is absent or had no object entries; when
        // documents produced items, result is ignored even if present.
        if (documents.isEmpty()) {
            // 如果 json 中是返回 result 的
            json.optJSONArray("result")?.let { array ->
                for (i in 0 until array.length()) {
                    val obj = array.optJSONObject(i) ?: continue
                    val news = News.fromJSON(obj)
                    news.log_meta = moduleLogMeta
                    documents.add(news)
                }
            }
        }
        moduleId = json.optString("module_id")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        titleLightColor = json.optString("title_lightmode_color")
        titleDarkColor = json.optString("title_darkmode_color")
        descLightColor = json.optString("description_lightmode_color")
        descDarkColor = json.optString("description_darkmode_color")
        readMoreLightColor = json.optString("read_more_lightmode_color")
        readMoreDarkColor = json.optString("read_more_darkmode_color")
        if (json.has("navigation_param")) {
            // getJSONObject throws if the key holds a non-object value; the parsed parameter is
            // tagged with this module's id, which is why moduleId is read first.
            navigationParam = ModuleNavigationParam.fromJson(json.getJSONObject("navigation_param"))
            navigationParam?.moduleId = moduleId
        }
        readMoreText = json.optString("read_more_text")
        // Keeps the 1.0 default when layout_ratio is missing.
        layoutRatio = json.optDouble("layout_ratio", 1.0)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?) = json?.let {
            CommunityModuleCard().apply {
                fromJsonObject(it)
                // Empties documents after the base parse so buildData's appends start from an
                // empty list.
                documents.clear()
                buildData(it)
            }
        }
    }
}
