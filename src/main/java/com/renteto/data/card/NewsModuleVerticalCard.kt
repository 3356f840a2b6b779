/*
 * Builds a vertical news module card from a JSON object: fromJsonObject fills the news list, tag
 * list, pass-through params, module strings, navigation target and query topics in place, and
 * fromJson runs it on a fresh instance. The parsed news items are what getChildren and size expose
 * to Card, and each one is marked as belonging to a module. Parsing only appends to the lists, so
 * it is meant to run once per instance.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.feature.search.keyword.data.Topic
import java.util.LinkedList
import org.json.JSONObject

class NewsModuleVerticalCard : Card() {
    var moduleId: String? = null
    var moduleName: String? = null
    var moduleTitle: String? = null
    // the theme defined in the BE to indicate which UI style should be shown for the module.
    var moduleTheme: String? = null
    var moduleDescription: String? = null
    var readMoreText: String? = null
    var logMeta: String? = null
    var negTags = arrayListOf<NewsTag>()
    /**
     * Holds the parsed news in JSON order; getChildren returns this same list, not a copy.
     */
    var documents = LinkedList<News>()
    val paramsMap = hashMapOf<String, String>()
    var showLocationIcon = true
    var navigationParam: ModuleNavigationParam? = null
    var queryIndex: Int = 0
    var queries = arrayListOf<Topic>()

    override fun getContentType(): News.ContentType {
        return News.ContentType.NEWS_MODULE_VERTICAL
    }

    override fun getChildren(): LinkedList<News> {
        return documents
    }

    override fun size(): Int {
        return documents.size
    }

    /**
     * Appends rather than replaces, so a second call adds duplicates of every item. Entries that
     * are not objects, or that News.fromJSON rejects, are skipped.
     */
    fun fromJsonObject(json: JSONObject) {

        val jsonArray = json.optJSONArray("documents")
        jsonArray?.let {
            for (i in 0 until it.length()) {
                val item = it.optJSONObject(i)
                item?.also {
                    News.fromJSON(item)?.let { des ->
                        des.isInnerModule = true
                        this.documents.add(des)
                    }
                }
            }
        }

        // fall back to the "result" array when no documents were given
        if (this.documents.isEmpty()) {
            // The emptiness check runs after parsing, so a documents array whose entries all fail
            // also triggers this fallback. For example, three unparsable documents plus two valid
            // result items leave two children.
            val result = json.optJSONArray("result")
            result?.let {
                for (i in 0 until it.length()) {
                    val item = it.optJSONObject(i)
                    item?.also {
                        News.fromJSON(item)?.let { des ->
                            des.isInnerModule = true
                            this.documents.add(des)
                        }
                    }
                }
            }
        }

        if (json.has("contextMeta")) {
            json.optJSONObject("contextMeta")?.also {
                val array = it.optJSONArray("negTags")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        NewsTag.fromJson(array.optJSONObject(i))?.let(negTags::add)
                    }
                }
            }
        }

        json.optJSONObject("pass_params")?.also {
            val iter = it.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                // Every pass_params value must be a JSON string, because the cast to String does
                // not accept numbers, booleans or nested objects.
                val value = it.get(key) as String
                paramsMap[key] = value
            }
        }

        // optString returns an empty string rather than null for a missing key, so these fields
        // are non-null after parsing.
        moduleId = json.optString("module_id")
        moduleName = json.optString("module_name")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        readMoreText = json.optString("read_more_text")
        logMeta = json.optString("module_log_meta")
        moduleTheme = json.optString("module_theme")
        // Defaults to true when the key is absent or not a boolean.
        showLocationIcon = json.optBoolean("show_location_icon", true)

        if (json.has("navigation_param")) {
            navigationParam = ModuleNavigationParam.fromJson(json.getJSONObject("navigation_param"))
            // moduleId is parsed above this line, so the navigation target receives this card's
            // id. getJSONObject throws if navigation_param is not an object.
            navigationParam?.moduleId = moduleId
        }

        json.optJSONArray("queries")?.let {
            for (i in 0 until it.length()) {
                val item = it.optJSONObject(i)
                if (item != null) {
                    queries.add(
                        Topic(
                            item.optString("sug_id"),
                            item.optString("query")
                        ).apply {
                            // Missing sug_id, query or meta keys become empty strings, so every
                            // object entry yields one topic.
                            impid = item.optString("meta")
                        }
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?) = json?.let {
            // A null input returns null instead of a card.
            NewsModuleVerticalCard().apply { fromJsonObject(it) }
        }
    }
}
