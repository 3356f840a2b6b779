/*
 * Bridge action that opens ManagePushActivity from the WebView's context and reports an offline
 * "notifications" event. It then finishes the activity hosting the WebView, and ignores its params
 * and callback.
 */
package app.jsbridge

import ads.events.EventReporterBase
import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.feature.settings.notification.ManagePushActivity
import org.json.JSONObject

class OpenPushSettingsHandler : ActionTarget {
    override fun perform(v: WebView?, param: JSONObject?, callback: ApiCallback?) {
        val intent = Intent(v?.context, ManagePushActivity::class.java)
        v?.context?.startActivity(intent)
        EventReporterBase.reportOfflineEvent("notifications")
        (v!!.context as Activity).finish()
    }
}
