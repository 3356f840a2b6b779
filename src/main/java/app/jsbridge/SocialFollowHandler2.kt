/*
 * Forwards an analytics event from the page to TaskScheduler and answers success; an empty event
 * name fails instead. Follow and unfollow events also report a follow click through
 * SocialDetailTracker, built from the mediaId and actionSrc in properties.context.
 */
package app.jsbridge

import android.webkit.WebView
import app.analytics3.TrackingEvent2
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.logging.TaskScheduler
import app.source.SourcePage
import app.util.JsonUtils
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import org.json.JSONObject

class SocialFollowHandler2 : ActionTarget {

    override fun perform(view: WebView?, data: JSONObject?, cb: ApiCallback?) {
        val event = data?.optString("event", "") ?: ""
        if (event.isEmpty()) {
            (cb as JsBridge.ResponseSender).fail("Empty event", null)
            return
        }
        val properties = data?.optJSONObject("properties") ?: JSONObject()
        if (event == TrackingEvent2.FOLLOW_SOCIAL.eventName ||
            event == TrackingEvent2.UNFOLLOW_SOCIAL.eventName
        ) {
            val isFollow = event == TrackingEvent2.FOLLOW_SOCIAL.eventName
            val context = properties.optJSONObject("context") ?: JSONObject()
            val socialProfile = SocialProfile()
            // isFollowed is set opposite to the action: a follow event gives false, an unfollow
            // event gives true.
            socialProfile.isFollowed = !isFollow
            socialProfile.mediaId = context.optString("mediaId", "")
            val source = context.optString("actionSrc", "")
            // Only the two listed actionSrc values map to specific pages; any other value,
            // including empty, becomes JS_BRIDGE.
            val from = when (source) {
                "full-article-media-bar" -> SourcePage.ARTICLE_PAGE
                "discover" -> SourcePage.DISCOVER_LIST
                else -> SourcePage.JS_BRIDGE
            }
            val block = SocialReport.Follow.from(from)
            SocialDetailTracker.reportClickFollowOrUnfollow(socialProfile, block)
        }
        // Every event, follow or not, is scheduled with its full properties.
        TaskScheduler.scheduleTask(JsonUtils.toJsonElement(properties), event, true)
        (cb as JsBridge.ResponseSender).succeed(null)
    }
}
