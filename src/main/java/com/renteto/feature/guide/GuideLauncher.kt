/*
 * Decides which screen follows onboarding and saves deferred-link destinations for later use.
 * checkOnboardAction writes a URI under "nb_deeplink_uri", first from keywords in the deferred
 * link and then from the onboard info API response. launchHome later reads and clears that key and
 * routes it through NBRouter. With no stored link, it opens a pending push message or falls back
 * to HomeActivity, then finishes the caller. isFromArticle and pushMsg are shared state:
 * launchHome resets isFromArticle on every call and clears pushMsg once it reads it.
 */
package com.renteto.feature.guide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.renteto.api.account.GetOnbroadInfoApi
import com.renteto.data.PushData
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.push.PushUtil
import org.json.JSONObject
import app.util.PreferenceStore
import app.util.getInitPrefs
import app.util.getString
import app.util.putString
import app.push.AppState
import app.source.SourcePage

object GuideLauncher {
    /**
     * When true and no stored deep link exists, launchHome starts no new screen and only finishes
     * the caller.
     */
    var isFromArticle = false
    /**
     * JSON text of a push message waiting to be opened after the guide; launchHome consumes it and
     * sets it back to null.
     */
    var pushMsg: String? = null

    @JvmStatic
    @JvmOverloads
    fun launchHome(activity: Activity, skipOnboard: Boolean = false) {
        val deepLinkStr = getString("nb_deeplink_uri", null)
        if (deepLinkStr != null) {
            // The key is removed before routing, so the same link is not replayed on a later
            // launch.
            getInitPrefs().remove("nb_deeplink_uri")
            // If NBRouter handles the URI, no extra intent is started; otherwise HomeActivity
            // opens instead.
            val intent = if (NBRouter.launch(activity, Uri.parse(deepLinkStr), activity.intent.extras)) {
                null
            } else {
                Intent(activity, HomeActivity::class.java)
            }
            if (intent != null) {
                activity.startActivity(intent)
            }
        } else if (!isFromArticle) {
            var intent: Intent? = null
            val msg = pushMsg
            if (msg != null) {
                // Cleared before parsing, so a payload that fails to parse is dropped rather than
                // retried.
                pushMsg = null
                var json: JSONObject? = null
                try {
                    json = JSONObject(msg)
                } catch (ignored: Exception) {
                }
                if (json != null) {
                    val pushData = PushData.fromJson(json)
                    if (pushData != null) {
                        intent = PushUtil.getLaunchIntent(activity, pushData, SourcePage.PUSH)
                    }
                }
            }
            // Reached when there is no push message, the JSON is unparseable, PushData is null or
            // PushUtil returns no intent.
            if (intent == null) {
                intent = Intent(activity, HomeActivity::class.java)
            }
            activity.startActivity(intent)
        }
        isFromArticle = false
        activity.finish()
        // Zero animation ids suppress the transition, so the caller disappears without animation.
        activity.overridePendingTransition(0, 0)
    }

    fun checkOnboardAction() {
        val deferredLink = AppState.deferredLink
        val map = AppState.extraParams
        synchronized(map) {}
        // Each matching check overwrites the same key, so the last match wins; a link containing
        // both "opensafetymap" and "opencrimeradio" stores the crime radio URI.
        if (deferredLink?.contains("opensafetymap") == true) {
            putString("nb_deeplink_uri", "dalnelin://opensafetymap")
        }
        if (deferredLink?.contains("opencrimemap") == true) {
            putString("nb_deeplink_uri", "dalnelin://opencrimemap")
        }
        if (deferredLink?.contains("opensexoffender") == true) {
            putString("nb_deeplink_uri", "dalnelin://opensexoffender")
        }
        if (deferredLink?.contains("opencrimeradio") == true) {
            putString("nb_deeplink_uri", "dalnelin://opencrimeradio")
        }
        if (deferredLink?.contains("opencrimeradio") == true) {
            PreferenceStore.putBoolean("should_show_radio_card", true)
        }
        if (deferredLink?.contains("opensafetymap") == true || deferredLink?.contains("opencrimemap") == true ||
            deferredLink?.contains("opensexoffender") == true
        ) {
            PreferenceStore.putBoolean("should_request_crime_map", true)
        }
        TextUtils.isEmpty(deferredLink)
        // The callback runs after dispatch; a non-null action overwrites any URI stored above from
        // the deferred link.
        val getOnboardInfoApi = GetOnbroadInfoApi { api ->
            if (api.isSuccessful) {
                val action = (api as GetOnbroadInfoApi).action
                if (action != null) {
                    putString("nb_deeplink_uri", action)
                }
            }
        }
        getOnboardInfoApi.setDeferredLink(deferredLink)
        getOnboardInfoApi.setConversionData(map)
        getOnboardInfoApi.dispatch()
    }
}
