/*
 * Handles the attribution result from AppsFlyer's conversion callback: it works out a media
 * source, stores it, reports the raw conversion data to several account APIs and to analytics, and
 * raises flags for safety-related campaigns. A first-attribution event and a deferred-link device
 * registration are sent only while the "af-sent" value is not 1; that value is cached in
 * ConditionChecker and persisted in the "growth-exp" store. Every callback refreshes the referrer,
 * the safety-map flag and the shared "cd-" extra parameters, then asks GuideLauncher to check the
 * onboarding action. The three other callbacks do nothing.
 */
package app.listeners2

import attribution.AttributionState
import conditions.ConditionChecker
import analytics.EventUploader
import events.EventLogger
import app.feature.AnalyticsIdFetcher
import app.feature.CallbackAdapter
import app.feature.MultiActionFunction
import app.process.StringUtils
import app.push.AppState
import app.startup2.AppsFlyerInitializer
import app.telemetry.LaunchTimeTracker
import app.util.JsonUtils
import app.util.PreferenceStore
import app.util.SpUtils
import com.appsflyer.AppsFlyerConversionListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.renteto.api.account.CreateDeviceNewApi
import com.renteto.api.account.DeviceInfoApi
import com.renteto.api.account.InstallInfoApi
import com.renteto.api.account.SetConversionApi
import com.renteto.feature.guide.GuideLauncher
import com.renteto.infra.ui.AppSessionTracker
import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.json.JSONException

class ConversionListener(val owner: Any) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: Map<String?, Any?>?) {
        // The listener must be built with an AppsFlyerInitializer as owner; any other owner makes
        // this cast throw ClassCastException on the first callback.
        val initializer = owner as AppsFlyerInitializer
        val afStatus = AppsFlyerInitializer.getMapValue(initializer, data, "af_status")
        // Stays "none" when af_status is missing or is any value other than "Non-organic" or
        // "Organic"; e.g. "Organic" gives "organic", while "Non-organic" takes the media_source
        // entry as it is.
        var mediaSource: String? = "none"
        if (afStatus != null) {
            if (afStatus == "Non-organic") {
                mediaSource = AppsFlyerInitializer.getMapValue(initializer, data, "media_source")
            } else if (afStatus == "Organic") {
                mediaSource = "organic"
            }

            // The app-wide media source is set only while "sent_media_source" is false, but the
            // local copy on the next step is rewritten on every callback that has an af_status.
            if (!PreferenceStore.getBoolean("sent_media_source", false)) {
                AppState.setMediaSource(mediaSource, false)
            }
            PreferenceStore.putString("af_mediasource_local", mediaSource)

            val agency = AppsFlyerInitializer.getMapValue(initializer, data, "agency")
            if (!TextUtils.isEmpty(agency)) {
                PreferenceStore.putString("af_agency_local", agency)
            }
        }
        // These three requests are dispatched before data is dereferenced with !! below, so a null
        // map still reaches them and only then throws.
        InstallInfoApi.setAFData(data)
        InstallInfoApi(null).dispatch()

        DeviceInfoApi(null).dispatch()
        SetConversionApi(null).also { setConversionApi ->
            setConversionApi.setConversion(data)
            setConversionApi.dispatch()
        }

        val params: MutableMap<String?, Any?> = HashMap()
        // Each non-null value is copied under a key built from "cd-" and the original key, and
        // null values are skipped; a campaign such as "winter safety tips" matches "safety" and
        // turns on should_request_crime_map.
        for (key in data!!.keys) {
            val value = data[key] ?: continue

            params[StringUtils.concat("cd-", key)] = data[key]

            if (("campaign" == key && value.toString().contains("safety"))
                || ("campaign" == key && value.toString().contains("sex offender"))
            ) {
                PreferenceStore.putBoolean("should_request_crime_map", true)
            }
        }
        EventUploader.trackMap(params, false)

        // Cached "af-sent" flag: -1 means not loaded yet
        if (ConditionChecker.afSentState == -1) {
            ConditionChecker.afSentState = SpUtils.getInstanceWithAppContext("growth-exp").getInt(0, "af-sent")
        }

        // Writing 1 to both the cache and the store before the event is built means this block
        // runs at most once while that stored value stays 1, even if a later step throws.
        if (ConditionChecker.afSentState != 1) {
            ConditionChecker.afSentState = 1
            SpUtils.getInstanceWithAppContext("growth-exp").putInt(1, "af-sent")

            val uuid = EventLogger.lastDocId

            val eventJson = JsonUtils.buildJson("_mediaSource", mediaSource, "_refer", "af")
            // Milliseconds since LaunchTimeTracker.appStartTime, e.g. a start at 1000 and a
            // callback at 4500 gives "3500".
            JsonUtils.putStringIfNotEmpty(
                eventJson,
                "duration",
                (System.currentTimeMillis() - LaunchTimeTracker.appStartTime).toString()
            )

            val appSessionTracker = AppSessionTracker.InstanceHolder.instance
            JsonUtils.putBoolean(eventJson, "background", appSessionTracker.inBackground)

            // Falls back to the paused activity when no current one is set; with neither, page and
            // subPage are left out of the event.
            var activity: Activity? = appSessionTracker.currentActivity
            if (activity == null) {
                val pausedActivity = appSessionTracker.pausedActivity
                if (pausedActivity != null) {
                    activity = pausedActivity.get() as Activity?
                }
            }

            if (activity != null) {
                JsonUtils.putStringIfNotEmpty(eventJson, "page", activity.javaClass.simpleName)
                // Any failure while reading fragments is swallowed, so the event is still enqueued
                // with the page alone.
                try {
                    if (activity is FragmentActivity) {
                        val fragments = activity.getSupportFragmentManager()
                            .fragments
                        var visibleFragment: Fragment? = null
                        // Scans from the last fragment backwards, so the last visible fragment in
                        // the manager's list becomes the subPage.
                        for (i in fragments.size - 1 downTo 0) {
                            val fragment = fragments.get(i)
                            if (fragment != null && fragment.isVisible) {
                                visibleFragment = fragment
                                break
                            }
                        }
                        val subPage = if (visibleFragment != null) visibleFragment.javaClass.simpleName else null
                        if (!TextUtils.isEmpty(subPage)) {
                            JsonUtils.putStringIfNotEmpty(eventJson, "subPage", subPage)
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            if (data.size > 0) {
                // Raw conversion values are added last as strings, so a data key with the same
                // name as an earlier field, such as "duration", overwrites it.
                for (key in data.keys) {
                    val value = data[key]
                    if (value != null) {
                        try {
                            eventJson.put(key, value.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            EventLogger.enqueueEvent(eventJson)

            CreateDeviceNewApi(null)
                .also { api ->
                api.setDeferredLink(mediaSource, data.entries.joinToString("&") { "${it.key}=${it.value}" }, "af")
                api.dispatch()
                // The analytics app instance ID is fetched asynchronously and handed with the
                // media source and data to the callback; any failure here, including a failed
                // cast, is ignored.
                try {
                    (AnalyticsIdFetcher.analytics.value as FirebaseAnalytics).appInstanceId
                        .addOnSuccessListener(CallbackAdapter(MultiActionFunction(0, mediaSource, data), 0))
                } catch (ignored: Exception) {
                }
            }
        }

        var afDp = AppsFlyerInitializer.getMapValue(initializer, data, "af_dp")
        if (!TextUtils.isEmpty(afDp)) {
            AppState.setEncodedReferrer(afDp)
        }

        // Unlike the once-only block, the referrer and this flag are recomputed on every callback;
        // only "safety map" or "safety_map" counts here, narrower than the "safety" match above.
        val campaign = AppsFlyerInitializer.getMapValue(initializer, data, "campaign")
        val isSafetyMapCampaign =
            (campaign != null && (campaign.contains("safety map") || campaign.contains("safety_map")))

        AttributionState.isSafetyMapCampaign = isSafetyMapCampaign

        val extraParams = AppState.extraParams
        // Locked while cleared and refilled, so the shared map ends up holding only this
        // callback's non-null values under "cd-" keys.
        synchronized(extraParams) {
            extraParams.clear()
            for (key in data.keys) {
                val value = data[key] ?: continue
                extraParams["cd-" + key] = value
            }
        }

        // Called last, after the attribution flag and extra parameters are in place.
        GuideLauncher.checkOnboardAction()
    }

    /**
     * Conversion failures and app-open attribution leave all state unchanged.
     */
    override fun onConversionDataFail(errorMessage: String?) {
    }

    override fun onAppOpenAttribution(attributionData: Map<String?, String?>?) {
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }
}
