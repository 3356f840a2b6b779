package app.tasks4

import app.logging.LogWriter
import android.text.TextUtils
import app.ads.AdLog
import app.errors.StackTraceLogger
import app.flags.FlagHolder
import app.util.JsonUtils
import app.mraid.MraidCloser
import events.EventLogger
import app.webviews.BannerWebView
import com.facebook.internal.FetchedAppSettingsManager
import com.inmobi.media.M5_2
import com.inmobi.media.f1_2
import com.inmobi.media.k_2
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.renteto.ParticleApplication
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.video.stream.VideoStreamFragment
import com.almevia.android.ads.internal.rendering.video.VideoPlayerController
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class UiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Reads the popup state once so the callback and the stored flag see the same
                // value.
                val delegate = target as DropdownPopupDelegate
                val showing = delegate.textView.isPopupShowing
                delegate.onPopupShowingChanged(showing)
                delegate.popupShowing = showing
            }
            1 -> M5_2.c(target as M5_2)
            2 -> f1_2.b(target as k_2)
            3 -> FetchedAppSettingsManager.c(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
            4 -> MobileFuseOmniAd.g(target as MobileFuseOmniAd)
            5 -> HomeActivity.applyWindowStyle(target as HomeActivity)
            6 -> VideoStreamFragment.scrollToDramaChapter(target as VideoStreamFragment)
            7 ->
                VideoPlayerController.invokeUpdateProgressThree(
                    target as kotlin.reflect.KFunction<*>,
                )
            8 -> {
                val closer = target as MraidCloser
                try {
                    val state = closer.jsBridge.stateTracker.state
                    val view = closer.webView
                    // Close is ignored while the container is empty, loading or hidden; only other
                    // states move on to changeState.
                    if (TextUtils.isEmpty(state) || state == "loading" || state == "hidden") {
                        LogWriter.log(
                            3,
                            "a",
                            "closeThroughJS: Skipping. Wrong container state: $state",
                        )
                    } else {
                        closer.changeState(state)
                        // Layout params are restored only for a banner view that has saved
                        // defaults.
                        if (view is BannerWebView && view.getMRAIDInterface().defaultLayoutParams != null) {
                            view.setLayoutParams(view.getMRAIDInterface().defaultLayoutParams)
                        }
                    }
                } catch (e: Exception) {
                    StackTraceLogger.log(e, StringBuilder("closeThroughJS failed: "), "a")
                }
            }
            // Any kind outside 0 to 9 is treated as the application start path, so target must
            // then be a ParticleApplication or the cast throws.
            9 -> (target as FlagHolder).raised = true
            else -> {
                val application = target as ParticleApplication
                var shown = false
                // Tries to show the app open ad only when no Google app open ad exists, no ad
                // result is pending and it is not an MSP ad.
                if (!ParticleApplication.hasGoogleAppOpenAd() &&
                    application.currentAdResult == null &&
                    !application.isMspAd
                ) {
                    val debugEnabled = AdLog.debugEnabled
                    shown = application.showAppOpenAd(application.interstitialAdCard, false)
                }
                // Timeout handling runs when a Google app open ad exists or nothing was shown,
                // even if a show was attempted.
                if (ParticleApplication.hasGoogleAppOpenAd() || !shown) {
                    val debugEnabled = AdLog.debugEnabled
                    // Elapsed milliseconds since the last ad request, for example 1500 when the
                    // request went out 1.5 seconds earlier.
                    val elapsed = System.currentTimeMillis() - application.lastAdRequestTime
                    val params = JSONObject()
                    JsonUtils.putLong(params, "time", elapsed)
                    JsonUtils.putStringIfNotEmpty(params, "reason", "app start")
                    EventLogger.trackEvent("full_screen_ads_timeout", params, false, false)
                    application.onInterstitialNoFill()
                    application.interstitialActive = false
                    val interstitialCard = application.interstitialAdCard
                    // Timeout tracking is sent to both loggers only when an interstitial card
                    // exists; the shared props carry null for the unknown channel and document
                    // fields.
                    if (interstitialCard != null) {
                        val props = JsonObject()
                        props.addProperty("position", 0)
                        props.addProperty("viewType", "interstitial")
                        props.addProperty("uuid", interstitialCard.uuid)
                        props.addProperty("chnName", null as String?)
                        props.addProperty("channelID", null as String?)
                        props.addProperty("mediaId", null as String?)
                        props.addProperty("docid", null as String?)
                        props.addProperty("sourcePage", "welcome")
                        props.addProperty("eventTime", System.currentTimeMillis())
                        AdLog.logEvent(
                            app.analytics3.TrackingEvent2.AD_TIMEOUT,
                            props,
                        )
                        app.analytics3.EventRouter.logEvent(
                            app.analytics3.TrackingEvent2.AD_TIMEOUT,
                            props,
                        )
                    }
                }
            }
        }
    }
}
