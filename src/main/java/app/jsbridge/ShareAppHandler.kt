/*
 * Bridge action that copies title, content, url, imageUrl and source (default "JSBridge") from the
 * params into ShareData, opens ShareAppActivity with it and replies with a MultiCallbackAdapter.
 * The WebView's context is unwrapped through ContextWrapper base contexts until an Activity turns
 * up, since startActivity and overridePendingTransition are called on it. If none is found, an
 * IllegalStateException is thrown and the callback gets no reply.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppActivity
import org.json.JSONObject

class ShareAppHandler : ActionTarget {
    override fun perform(v: WebView, param: JSONObject?, callback: ApiCallback) {
        val shareData = ShareData()
        // param must be non-null; any missing key becomes an empty string rather than null.
        shareData.title=param!!.optString("title")
        shareData.content=param.optString("content")
        shareData.url=param.optString("url")
        shareData.image=param.optString("imageUrl")
        shareData.source = param.optString("source","JSBridge")
        shareData.actionButton="webpage"
        // Unwrap the context until the hosting activity is found
        var context: Context = v.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                val activity: Activity = context
                val intent = Intent(
                    v.context,
                    ShareAppActivity::class.java
                )
                intent.putExtra("shareData",shareData)
                intent.putExtra("sourcePage","UnifiedProfileActivity")
                activity.startActivity(intent)
                // enter animation resource id
                activity.overridePendingTransition(2130772000, 0)
                callback.succeed(MultiCallbackAdapter())
                return
            }
            context = context.baseContext
        }
        throw IllegalStateException("Permissions should be called in the context of an Activity")
    }
}
