/*
 * Bridge action that fires an ACTION_VIEW intent for the crime map deep link from the WebView's
 * context, then finishes the hosting activity. It ignores its params and callback.
 */
package app.jsbridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import org.json.JSONObject

class OpenCrimeMapHandler : ActionTarget {
    override fun perform(v: WebView?, param: JSONObject?, callback: ApiCallback?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("dalnelin://opencrimemap")
        v?.context?.startActivity(intent)
        (v!!.context as Activity).finish()
    }
}
