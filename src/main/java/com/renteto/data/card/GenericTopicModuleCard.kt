/*
 * Builds a topic module from a module JSON object whose children are either activity items parsed
 * by News.fromJSON or topic entries wrapped in a GenericTopicCard. fromJson runs the inherited
 * fromJsonObject, clears documents and calls buildData. buildData adds the children, then reads
 * titles, colors, counts from topic_module_param, read-more text and layout ratio. It always ends
 * by setting hasMore to true.
 */
package com.renteto.data.card

import com.renteto.data.News
import java.util.LinkedList
import org.json.JSONObject

open class GenericTopicModuleCard : NewsModuleCard() {

    var moduleLogMeta: String? = null
    var eventsCount: String? = null
    var sourceCount: String? = null

    var titleLightColor: String? = null
    var titleDarkColor: String? = null

    var descLightColor: String? = null
    var descDarkColor: String? = null

    var readMoreLightColor: String? = null
    var readMoreDarkColor: String? = null

    var color: String? = null

    var layoutRatio: Double = 1.0

    /**
     * getChildren and size both read the same documents list that buildData fills.
     */
    override fun getChildren(): LinkedList<News> {
        return documents
    }

    override fun getTitle(): String {
        return moduleTitle ?: ""
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.GENERIC_TOPIC_MODULE
    }

    override fun size(): Int {
        return documents.size
    }

    fun buildData(json: JSONObject) {
        moduleLogMeta = json.optString("module_log_meta")
        val docs = json.optJSONArray("documents")
        if (docs != null) {
            for (i in 0 until docs.length()) {
                val doc = docs.optJSONObject(i)
                if (doc != null) {
                    // Children with ctype "activity" are added only when News.fromJSON returns an
                    // item, and those items are flagged isInnerModule. Every other object child,
                    // including one with no ctype, is added as a News around a GenericTopicCard
                    // and gets GENERIC_TOPIC content.
                    if ("activity" == doc.optString("ctype")) {
                        val newsItem: News? = News.fromJSON(doc)
                        if (newsItem != null) {
                            newsItem.isInnerModule = true
                            documents.add(newsItem)
                        }
                    } else {
                        val newsItem = News()
                        val docCard: GenericTopicCard? = GenericTopicCard.fromJson(doc)
                        if (docCard != null) {
                            newsItem.card = docCard
                            // Unlike the horizontal module, the id comes from the card's own docid
                            // and the log meta from the card's meta field, not from moduleLogMeta.
                            newsItem.docid = docCard.docid
                            newsItem.contentType = docCard.contentType
                            newsItem.log_meta = docCard.meta
                        }
                        documents.add(newsItem)
                    }
                }
            }
        }

        moduleId = json.optString("module_id")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        color = json.optString("color")
        titleLightColor = json.optString("title_lightmode_color")
        titleDarkColor = json.optString("title_darkmode_color")
        descLightColor = json.optString("description_lightmode_color")
        descDarkColor = json.optString("description_darkmode_color")
        readMoreLightColor = json.optString("read_more_lightmode_color")
        readMoreDarkColor = json.optString("read_more_darkmode_color")

        if (json.has("topic_module_param")) {
            // optJSONObject gives null when the value is not an object, so the safe calls leave
            // both counts null then; without the key the counts keep their previous values.
            eventsCount = json.optJSONObject("topic_module_param")?.optString("events_count")
            sourceCount = json.optJSONObject("topic_module_param")?.optString("source_count")
        }
        readMoreText = json.optString("read_more_text")
        // Keeps the 1.0 default when layout_ratio is missing.
        layoutRatio = json.optDouble("layout_ratio", 1.0)
        hasMore = true
    }

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject?): GenericTopicModuleCard? {
            json ?: return null

            return GenericTopicModuleCard().apply {
                fromJsonObject(json)
                documents.clear()
                buildData(json)
            }
        }
    }
}
