/*
 * Builds a trending-topics module card from a JSON object. It parses embedded news items into the
 * children that Card reads through getChildren and size, and a filtered set of topic options into
 * options. fromJsonObject appends to both lists and overwrites the scalar fields, and fromJson
 * runs it on a new instance. Colors, the header image and the module strings are copied as raw
 * strings.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.feature.search.keyword.data.Topic
import java.io.Serializable
import java.util.LinkedList
import org.json.JSONObject

open class NiaTrendingCard : Card(), Serializable {
    var moduleId: String? = null
    var moduleName: String? = null
    var moduleTitle: String? = null

    // the theme defined in the BE to indicate which UI style should be shown for the module.
    var moduleTheme: String? = null

    var navigationParam: ModuleNavigationParam? = null
    var headerImage: String? = null
    var headerTitleColor: String? = null
    var lightColor: String? = null
    var darkColor: String? = null

    var documents = LinkedList<News>()
    var options = LinkedList<NiaTrendingOption>()
    var logMeta: String? = null
    var readMoreText: String? = null
    var moduleDescription: String? = null
    /**
     * Recomputed on every parse from has_more, or from the navigation target when that key is
     * absent.
     */
    var hasMore: Boolean = true
    var displayType: Int = -1
    var queries = arrayListOf<Topic>()

    override fun getContentType(): News.ContentType {
        return News.ContentType.NIA_TRENDING_MODULE
    }

    override fun getChildren(): LinkedList<News> {
        return documents
    }

    override fun size(): Int {
        return documents.size
    }

    /**
     * Items that are not objects, or that News.fromJSON rejects, are skipped, and each kept item
     * is flagged as inside a module. Because the list is only appended to, a repeated call adds
     * duplicates.
     */
    fun fromJsonObject(json: JSONObject) {
        json.optJSONArray("documents")?.let {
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

        // Entries without a params object are dropped before the id and intent test. The other
        // string fields default to empty strings when absent. For example, an entry with intent
        // search and topic_id 42 is also dropped.
        json.optJSONArray("options")?.let { opts ->
            for (i in 0 until opts.length()) {
                val option = opts.optJSONObject(i)
                if (option != null) {
                    val actionType = option.optString("action_type")
                    val intent = option.optString("intent")
                    val meta = option.optString("meta")
                    val text = option.optString("text")
                    val type = option.optString("type")
                    val params = option.optJSONObject("params")
                    if (params != null) {
                        val id = params.optString("topic_id")
                        val image = params.optString("image")
                        val summary = params.optString("summary")
                        // only trending topics with a topic id become options
                        if (id.isNotEmpty() && intent == "trending_topic") {
                            options.add(
                                NiaTrendingOption(
                                    actionType,
                                    intent,
                                    meta,
                                    text,
                                    type,
                                    NiaTrendingOptionParameter(
                                        id,
                                        image,
                                        summary
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
        moduleId = json.optString("module_id")
        moduleName = json.optString("module_name")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        // image and color feed the header. Every field here becomes an empty string, not null,
        // when its key is missing.
        headerImage = json.optString("image")
        headerTitleColor = json.optString("color")
        lightColor = json.optString("light_color")
        darkColor = json.optString("dark_color")
        // An explicit has_more wins, read as true if it is not a boolean. Otherwise hasViewMore of
        // navigationParam is used, and while navigationParam is null, as on a card fresh from
        // fromJson, the result is true.
        hasMore = if (json.has("has_more")) {
            json.optBoolean("has_more", true)
        } else {
            navigationParam?.hasViewMore ?: true
        }
        moduleTheme = json.optString("module_theme")
        logMeta = json.optString("module_log_meta")
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?) = json?.let {
            // Returns null for a null input.
            NiaTrendingCard().apply { fromJsonObject(it) }
        }
    }
}
