/*
 * Parses one news module card from a JSON object: its child News list, negative tags, header text
 * and colours, action and navigation targets, ad parameters and search queries. The companion
 * fromJson builds a fresh card and runs fromJsonObject on it, and the subclasses reuse the same
 * parser with their own content type. fromJsonObject appends to documents, negTags and queries
 * instead of replacing them, so each card should be parsed once.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.data.NewsTag
import com.renteto.feature.search.keyword.data.Topic
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONObject

open class NewsModuleCard : Card(), Serializable {
    var moduleId: String? = null

    var moduleName: String? = null

    var moduleTheme: String? = null

    var moduleTitle: String? = null

    var moduleDescription: String? = null

    var headerImage: String? = null

    var headerTitleColor: String? = null

    var lightColor: String? = null

    var darkColor: String? = null

    var negTags: ArrayList<NewsTag> = ArrayList()

    var documents: LinkedList<News> = LinkedList()

    var actionParam: ModuleActionParam? = null

    var navigationParam: ModuleNavigationParam? = null

    var hasMore: Boolean = true

    var displayType: Int = -1

    var showLocationIcon: Boolean = true

    var readMoreText: String? = null

    var logMeta: String? = null

    var adsExtraParams: AdsExtraParams? = null

    var queries: ArrayList<Topic> = ArrayList()

    var queryIndex: Int = 0

    /**
     * Returns the live list, so a caller that changes it also changes the card and size().
     */
    override fun getChildren(): LinkedList<News> = documents

    override fun getContentType() = News.ContentType.NEWS_MODULE

    override fun size(): Int = documents.size

    /**
     * Missing string keys become empty strings through optString, not null. Fields the JSON never
     * touches, such as displayType and queryIndex, keep their defaults.
     */
    fun fromJsonObject(json: JSONObject) {
        // Entries that are not objects, or that News.fromJSON rejects, are skipped, and every kept
        // item is flagged as inside a module.
        this.documents.apply {
            val jsonArray = json.optJSONArray("documents")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    if (jsonObject != null) {
                        val news = News.fromJSON(jsonObject)
                        if (news != null) {
                            news.apply {
                                isInnerModule = true
                            }
                            this.add(news)
                        }
                    }
                }
            }
        }
        // "result" is read only when "documents" gave nothing. For example, a missing or empty
        // documents array with three result entries yields three children.
        if (this.documents.isEmpty()) {
            this.documents.apply {
                val jsonArray = json.optJSONArray("result")
                if (jsonArray != null) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(i)
                        if (jsonObject != null) {
                            val news = News.fromJSON(jsonObject)
                            if (news != null) {
                                news.apply {
                                    isInnerModule = true
                                }
                                this.add(news)
                            }
                        }
                    }
                }
            }
        }
        if (json.has("contextMeta")) {
            val contextMeta = json.optJSONObject("contextMeta")
            if (contextMeta != null) {
                val negTagsArray = contextMeta.optJSONArray("negTags")
                if (negTagsArray != null) {
                    for (i in 0 until negTagsArray.length()) {
                        val jsonTag = negTagsArray.optJSONObject(i)
                        // A non-object entry reaches NewsTag.fromJson as null, and only non-null
                        // tags are kept.
                        val tag: NewsTag? = NewsTag.fromJson(jsonTag)
                        if (tag != null) {
                            negTags.add(tag)
                        }
                    }
                }
            }
        }

        // Set before navigation_param is parsed, because that object's moduleId is overwritten
        // with this value below.
        moduleId = json.optString("module_id")
        moduleName = json.optString("module_name")
        moduleTitle = json.optString("title")
        moduleDescription = json.optString("description")
        headerImage = json.optString("image")
        headerTitleColor = json.optString("color")
        lightColor = json.optString("light_color")
        darkColor = json.optString("dark_color")
        // Unlike the optional reads, getJSONObject throws JSONException if the key holds something
        // other than an object.
        if (json.has("action_param")) {
            actionParam = ModuleActionParam.fromJson(json.getJSONObject("action_param"))
        }
        if (json.has("navigation_param")) {
            navigationParam = ModuleNavigationParam.fromJson(json.getJSONObject("navigation_param"))
            navigationParam?.apply { moduleId = this@NewsModuleCard.moduleId }
        }
        // An explicit has_more wins. Otherwise navigationParam's flag is used, and the value
        // defaults to true only when there is no navigation_param. Since that flag comes from
        // optBoolean, a navigation_param without has_more makes hasMore false.
        hasMore = if (json.has("has_more")) {
            json.optBoolean("has_more", true)
        } else {
            navigationParam?.hasViewMore ?: true
        }
        moduleTheme = json.optString("module_theme")
        showLocationIcon = json.optBoolean("show_location_icon", true)
        readMoreText = json.optString("read_more_text")
        logMeta = json.optString("module_log_meta")

        val adsExtraParams = json.optJSONObject("adsExtraParams")
        // Set to null when the key is absent, so a value from an earlier parse does not survive.
        this.adsExtraParams = if (adsExtraParams != null) {
            AdsExtraParams.fromJson(adsExtraParams)
        } else null

        val queriesArray = json.optJSONArray("queries")
        if (queriesArray != null) {
            for (i in 0 until queriesArray.length()) {
                val queryObj = queriesArray.optJSONObject(i)
                if (queryObj != null) {
                    // Each query object becomes a Topic from sug_id and query, with its meta
                    // string stored as impid.
                    val topic = Topic(
                        queryObj.optString("sug_id"),
                        queryObj.optString("query")
                    ).apply {
                        impid = queryObj.optString("meta")
                    }
                    queries.add(topic)
                }
            }
        }
    }

    /**
     * False when no action_param was parsed.
     */
    fun isJumpToChannel() = actionParam?.isJumpToChannel() ?: false

    companion object {
        const val THEME_HARDNEWS = "hardnews"

        const val THEME_LIFESTYLE = "lifestyle"

        const val THEME_LOCATION = "location"

        const val THEME_CONTRIBUTOR = "contributor"

        @JvmStatic
        fun fromJson(json: JSONObject?): NewsModuleCard? {
            // A null input gives null rather than an empty card.
            json ?: return null
            return NewsModuleCard().apply {
                fromJsonObject(json)
            }
        }
    }
}
