/*
 * Checks for an event name in the bridge JSON, adds a source and the page URL to its properties,
 * hands it to EventLogger and then answers the page with success. An empty name fails without
 * logging.
 */
package app.jsbridge

import android.text.TextUtils
import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.util.JsonUtils
import events.EventLogger
import org.json.JSONObject

/**
 * The JS bridge's logAmp: logs an event the page sends. The mode is not used.
 */
class BridgeUtils(private val mode: Int) : ActionTarget {

    override fun perform(
        view: WebView?,
        json: JSONObject?,
        callback: ApiCallback?
    ) {
        // json is asserted non-null. A missing event key yields the empty string and takes the
        // failure branch.
        val eventName = json!!.optString("event", "")
        if (TextUtils.isEmpty(eventName)) {
            (callback as JsBridge.ResponseSender).fail("Empty event", null)
            return
        }
        var properties = json.optJSONObject("properties")
        // A missing or non-object properties value becomes a fresh object, so the two keys below
        // can still be added.
        if (properties == null) {
            properties = JSONObject()
        }
        JsonUtils.putStringIfNotEmpty(properties, "Source Page", "JsBridge")
        // view is asserted non-null here.
        JsonUtils.putStringIfNotEmpty(properties, "Link", view!!.url)
        EventLogger.trackEvent(eventName, properties, false, false)
        (callback as JsBridge.ResponseSender).succeed(null)
    }
}
