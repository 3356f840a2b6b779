package app.tasks4

import app.ads.AdLog
import app.util.JsonUtils
import events.EventLogger
import com.renteto.ParticleApplication
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * The app start's ad timeout ([target], the ParticleApplication): shows the app open ad when one
 * is ready, else logs the timeout. The app starts it as kind 10; the other kinds the class once
 * held ran code inside libraries and screens that no longer have it, and nothing started them.
 */
class UiTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        val application = target as ParticleApplication
        var shown = false
        // Tries to show the app open ad only when no Google app open ad exists, no ad
        // result is pending and it is not an MSP ad.
        if (!ParticleApplication.hasGoogleAppOpenAd() &&
            application.currentAdResult == null &&
            !application.adIsMspFlag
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
