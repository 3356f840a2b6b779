/*
 * Bridge action that shares the article of the current NewsDetailActivity to the destination named
 * by "to". It builds share data from the activity's bottom bar helper, maps the name to a
 * ShareAppOptionItem, reports the share and its destination, and opens the share only when a
 * destination matched. The activity comes from AppSessionTracker, not from the WebView; on any
 * other activity nothing happens, and the callback is never called.
 */
package app.jsbridge

import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.feature.share.trackevent.ShareEventTracker
import com.renteto.feature.share.v2.ShareUtilV2
import com.renteto.infra.ui.AppSessionTracker
import org.json.JSONObject

class ShareToOptionHandler : ActionTarget {
    override fun perform(v: WebView?, param: JSONObject?, callback: ApiCallback?) {
        val to = param?.optString("to")
        val activity =
            AppSessionTracker.InstanceHolder.instance.currentActivity
        var target = ShareAppOptionItem.NULL
        if (activity is NewsDetailActivity) {
            val data = activity.bottomBarHelper.genShareData(
                "Article Page",
                "full_article_bottom"
            )
            when (to) {
                "sms" -> {
                    target = ShareAppOptionItem.SMS
                }

                "clipboard" -> {
                    target = ShareAppOptionItem.CLIPBOARD
                }

                "email" -> {
                    target = ShareAppOptionItem.MAIL
                }

                "messenger" -> {
                    target = ShareAppOptionItem.FB_MESSENGER
                }

                "facebook" -> {
                    target = ShareAppOptionItem.FACEBOOK
                }
            }
            // Both events are reported even when "to" is missing or unrecognised, which leaves
            // target as NULL and skips the share.
            ShareEventTracker.reportShareDoc(data!!)
            ShareEventTracker.reportShareDestination(data, target)
            if (target != ShareAppOptionItem.NULL) {
                ShareUtilV2.shareToItem(target, activity, data)
            }
        }
    }
}
