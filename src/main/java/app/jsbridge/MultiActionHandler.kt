/*
 * Handles two bridge actions, chosen by the constructor mode. MODE_THUMB sends a thumbs up or down
 * for the news item in "doc", and hands the callback to ThumbsManager through a CallbackBinder, so
 * the page is answered later. Any other mode stores the page's do-not-sell choice in AppState, the
 * AppsFlyer sharing filter, the US privacy string and two analytics events, then answers success
 * at once.
 */
package app.jsbridge

import android.webkit.WebView
import app.dispatch2.ActionTarget
import app.dispatch2.ApiCallback
import app.dispatch2.JsBridge
import app.source.SourcePage
import app.push.AppState
import app.util.JsonUtils
import app.logging.TaskScheduler
import app.analytics3.TrackingEvent2
import events.EventLogger
import com.appsflyer.AppsFlyerLib
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.feature.ugc.ThumbsManager
import org.json.JSONObject
import android.preference.PreferenceManager

class MultiActionHandler(private val mode: Int) : ActionTarget {

    companion object {
        /**
         * Only 0 selects the thumbs path; every other mode value falls through to do-not-sell.
         */
        const val MODE_THUMB = 0
    }

    override fun perform(view: WebView?, json: JSONObject?, callback: ApiCallback?) {
        when (mode) {
            MODE_THUMB -> {
                val news = News.fromJSON(json?.optJSONObject("doc"))
                // type 1 means thumbs up; any other value, or a missing key, means thumbs down.
                // json is asserted non-null here.
                val isThumbsUp = json!!.optInt("type", 0) == 1
                if (news == null) {
                    (callback as JsBridge.ResponseSender).fail("No news data found for show comment", null)
                } else if (isThumbsUp) {
                    // The CallbackBinder receives the bridge callback and this handler, and
                    // answering the page is left to it.
                    ThumbsManager.doThumbsUp(news, SourcePage.GENERIC_CARD.displayName, null, CallbackBinder(callback, this))
                } else {
                    ThumbsManager.doThumbsDown(news, SourcePage.GENERIC_CARD.displayName, null, CallbackBinder(callback, this))
                }
            }
            else -> {
                val doNotSell = json!!.optBoolean("do_not_sell", false)
                // The flag is stored and copied to AppState before
                // applyDataProcessingOptions, so that call sees the new value.
                AppState.putGlobalBoolean("gad_rdp", doNotSell)
                AppState.gadRdp = doNotSell
                AppState.applyDataProcessingOptions()
                // Only an opt-out touches AppsFlyer; opting back in leaves the sharing filter
                // unchanged in this method.
                if (AppState.gadRdp) {
                    AppsFlyerLib.getInstance().setSharingFilterForAllPartners()
                }
                run {
                    // Without CCPA the string is "1---"; with CCPA and opt-out it is "1YY-"; with
                    // CCPA and no opt-out it is "1YN-".
                    val input = when {
                        !ParticleApplication.instance.hasCcpa -> "1---"
                        AppState.gadRdp -> "1YY-"
                        else -> "1YN-"
                    }
                    // Written where the IAB specification keeps it, the app's default preferences.
                    // apply() saves asynchronously.
                    PreferenceManager.getDefaultSharedPreferences(ParticleApplication.instance).edit().putString("IABUSPrivacy_String", input).apply()
                }
                // The choice is logged twice under "value": once through EventLogger with a
                // JSONObject, once through TaskScheduler with a Gson JsonObject.
                val params = JSONObject()
                JsonUtils.putBoolean(params, "value", doNotSell)
                EventLogger.trackEvent("Do Not Sell", params, false, false)
                val obj = JsonObject()
                obj.addProperty("value", doNotSell)
                TaskScheduler.scheduleEvent(TrackingEvent2.AD_DO_NOT_SELL, obj)
                (callback as JsBridge.ResponseSender).succeed(null)
            }
        }
    }
}
