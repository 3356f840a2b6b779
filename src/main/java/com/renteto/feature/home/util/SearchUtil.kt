/*
 * Opens search from home: onSearchClick logs a search-bar click and launches the in-app search
 * screen, while startSearchWebPage logs a feed query click and opens a web search page with the
 * query URL-encoded. Both report to EventRouter before starting the activity, so the event is
 * already logged if the launch throws.
 */
package com.renteto.feature.home.util

import ads.events.EventReporterBase
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonObject
import com.renteto.common.web.NBWebActivity
import com.renteto.data.ContentQueryList
import com.renteto.feature.search.keyword.data.Topic
import com.renteto.feature.search.magic.ui.MagicSearchActivity
import feed.FeedTrackingParams
import util.HashUtil
import app.util.GsonHolder
import app.config2.LocaleManager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import java.net.URLEncoder

object SearchUtil {

    @JvmStatic
    @JvmOverloads
    fun onSearchClick(activity: Activity?, from: String, topic: Topic?, isSearchBox: Boolean = true) {
        if (activity == null) return
        val eventName = TrackingEvent2.CLICK_SEARCH_BAR
        val params = HashUtil.jsonObjectOf("from", from, "button", if(isSearchBox) "searchBox" else "searchBtn")
        EventReporterBase.addStringProperty(params, "source", "magicBox")
        EventRouter.logEvent(eventName, params)
        activity.startActivity(MagicSearchActivity.getIntent(activity, from, topic))
    }

    /**
     * A null topic, or any throw while encoding or reading the locale, yields the bare front-page
     * URL; e.g. a query of red shoes becomes keyword=red+shoes.
     */
    private fun getSearchUrl(topic: Topic?): String {
        if (topic == null) {
            return "https://wp.portal.example/search/front-page"
        }
        try {
            val query = URLEncoder.encode(topic.query, "UTF-8")
            val sugId = URLEncoder.encode(topic.id, "UTF-8")
            val locale = LocaleManager.getInstance().getLanguageCode()
            return "https://wp.portal.example/search/front-page?keyword=$query&sug_id=$sugId&language=$locale"
        } catch (_: Throwable) {}
        return "https://wp.portal.example/search/front-page"
    }

    @JvmStatic
    fun startSearchWebPage(ctx: Context, cq: ContentQueryList.ContentQuery?, position: Int) {
        // Null or empty queries open nothing and log nothing.
        if (cq == null || TextUtils.isEmpty(cq.query)) return
        val trackingParams = FeedTrackingParams(cq.query_id, "feed_query_bar", null, null, null, null, cq.ctype, cq.meta)
        val eventName = TrackingEvent2.MODULE_ITEM_CLICK
        val params: JsonObject = GsonHolder.toJsonObject(trackingParams, false)
        // The JSON built from the tracking params gets the item position added before it is logged
        // as a module item click.
        params.addProperty("position", position)
        EventRouter.logEvent(eventName, params)
        ctx.startActivity(NBWebActivity.createIntent(
            NBWebActivity.WebParams.create("https://wp.portal.example/search/front-page?query=${URLEncoder.encode(cq.query, "UTF-8")}").apply {
                hideActionButton = true
            }
        ))
    }
}
