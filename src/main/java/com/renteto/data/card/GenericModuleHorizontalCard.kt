/*
 * Builds a horizontally laid out module of documents from a module JSON object. fromJson runs the
 * inherited fromJsonObject, empties documents, then calls buildData. buildData wraps each child
 * object in a News holding a GenericDocCard, then reads the module's id, title, description,
 * colors, navigation parameter, read-more text and layout ratio. Every child shares the module's
 * log meta, and getChildren and size both read the one documents list that buildData fills.
 */
package com.renteto.data.card

import app.callbacks2.FormatUtil
import com.renteto.data.News
import java.util.LinkedList
import org.json.JSONObject

class GenericModuleHorizontalCard : NewsModuleCard() {

    /**
     * Set first in buildData so that each child News created afterwards can copy it into log_meta.
     */
    var moduleLogMeta: String? = null

    var titleLightColor: String? = null
    var titleDarkColor: String? = null

    var descLightColor: String? = null
    var descDarkColor: String? = null

    var readMoreLightColor: String? = null
    var readMoreDarkColor: String? = null

    var layoutRatio: Double = 1.0

    /**
     * Hands out the live documents list itself, so a caller that changes it also changes what size
     * reports.
     */
    override fun getChildren(): LinkedList<News> {
        return documents
    }

    override fun getTitle(): String {
        return moduleTitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.GENERIC_MODULE_HORIZONTAL
    }

    override fun size(): Int {
        return documents.size
    }

    fun buildData(json: JSONObject) {
        moduleLogMeta = json.optString("module_log_meta")
        // Entries that are not JSON objects are skipped without adding anything.
        var docs = json.optJSONArray("documents")
        if (docs != null) {
            for (i in 0 until docs.length()) {
                val doc = docs.optJSONObject(i)
                if (doc != null) {
                    val newsItem = News()
                    val docCard: GenericDocCard? = GenericDocCard.fromJson(doc)
                    if (docCard != null) {
                        newsItem.card = docCard
                        // Id is a hash of the document JSON, its index and the current time, so
                        // items in one module get distinct ids, and ids change between parses.
                        newsItem.docid = FormatUtil.createId("$doc$i${System.currentTimeMillis()}".hashCode(), "FK_")
                        newsItem.contentType = docCard.contentType
                        newsItem.log_meta = moduleLogMeta
                    }
                    documents.add(newsItem)
                }
            }
        }

        // Fall back to the "result" array when "documents" gave nothing
        if (documents.isEmpty()) {
            // Example: "documents" missing, or holding only non-object entries such as [1, 2],
            // while "result" holds two objects, gives two children. Because documents is the
            // instance list, items left from an earlier call would also block this fallback, which
            // is why fromJson clears the list first.
            docs = json.optJSONArray("result")
            if (docs != null) {
                for (i in 0 until docs.length()) {
                    val doc = docs.optJSONObject(i)
                    if (doc != null) {
                        val newsItem = News()
                        val docCard: GenericDocCard? = GenericDocCard.fromJson(doc)
                        if (docCard != null) {
                            newsItem.card = docCard
                            // Same id scheme and same module log meta as the "documents" loop.
                            newsItem.docid = FormatUtil.createId("$doc$i${System.currentTimeMillis()}".hashCode(), "FK_")
                            newsItem.contentType = docCard.contentType
                            newsItem.log_meta = moduleLogMeta
                        }
                        documents.add(newsItem)
                    }
                }
            }
        }

        // Module fields are read after the children; moduleId has to be set here before
        // navigationParam receives it below.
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
            // navigationParam is replaced only when the key exists and otherwise keeps its
            // previous value; the module id parsed above is copied into the new parameter.
            navigationParam = ModuleNavigationParam.fromJson(json.getJSONObject("navigation_param"))
            navigationParam?.moduleId = moduleId
        }
        readMoreText = json.optString("read_more_text")
        // Keeps the 1.0 default when layout_ratio is missing.
        layoutRatio = json.optDouble("layout_ratio", 1.0)
    }

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject?): GenericModuleHorizontalCard? {
            json ?: return null

            return GenericModuleHorizontalCard().apply {
                fromJsonObject(json)
                // Clearing between fromJsonObject and buildData leaves documents holding only the
                // children buildData adds, and its isEmpty fallback relies on that.
                documents.clear()
                buildData(json)
            }
        }
    }
}
