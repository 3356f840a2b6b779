/*
 * Sets the height of the WebView's parent to the height the page sends, converting it to pixels by
 * the screen density.
 */
package app.jsbridge

import android.view.View
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import org.json.JSONObject

class ResizeViewHandler : ActionTarget {

    override fun perform(view: WebView?, json: JSONObject?, callback: ApiCallback?) {
        // A null json, a missing height or 0 returns without answering the callback.
        val height = json?.optInt("height", 0) ?: 0
        if (height == 0) {
            return
        }
        var scale: Float? = view?.context?.resources?.displayMetrics?.density
        scale?.let {
            // Example: height 201 at density 2.75 gives 552.75, which toInt truncates to 552 px.
            val newHeight = (height * it).toInt()
            val p = view!!.parent as View
            val lp = p.layoutParams
            lp.height = newHeight
            p.layoutParams = lp
        }
    }
}
