/*
 * Sends native-ad hide, impression and click events to a MES tracker, and does nothing while MES
 * is disabled in the application. Impression paths also skip cards whose ad list card uses the MSP
 * SDK. When a view is given and the card's sample rate passes, a snapshot is captured on the main
 * thread after one second. An IO coroutine then awaits the snapshot bytes, switches to Main,
 * builds the request and response from the card's mesContext, and hands the event to mesTracker.
 * For known networks, impressions wait on a NetworkImpressionTracker; any other channel is
 * reported at once.
 */
package ad.snapshot

import ads.tracking.NetworkImpressionTracker
import android.app.Activity
import android.view.View
import com.facebook.ads.AudienceNetworkActivity
import app.ads.AdResult
import bidding.WinningBid
import com.renteto.ParticleApplication
import com.renteto.data.card.NativeAdCard
import com.almevia.mes.android.MesTracker
import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.work3.MainThreadHandler

object NativeAdReporter {
    /**
     * Built on first use from the application's mesHost, with an empty string when that is null,
     * and shared by every report method here.
     */
    internal val mesTracker: MesTracker by lazy { MesTracker.obtain(ParticleApplication.instance.mesHost ?: "") }

    /**
     * A rate of 0 or below never samples, and a rate of 1 or more always passes because the
     * remainder is at most 99999. For example, 0.25 passes when the remainder is 25000 or less, so
     * about a quarter of calls pass.
     */
    private fun isSampled(rate: Float): Boolean {
        return rate > 0f && System.nanoTime() % 100000 <= 100000 * rate
    }

    /**
     * Only a true useMspSdk makes this false; a null card, or a null flag on the way, counts as
     * not MSP.
     */
    private fun isNotMspCard(card: NativeAdCard?): Boolean {
        return !(card?.adListCard?.useMspSdk ?: false)
    }

    @JvmStatic
    fun reportAdHide(card: NativeAdCard?, hideReason: String?, view: ViewSnapshot?) {
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        // Hide events skip the MSP check that the impression paths apply.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns a failed capture into a null screenshot, so the event is still
            // sent without it.
            val viewBytes = view?.let { runCatching { it.awaitViewBytes() }.getOrNull() }
            val rootViewBytes = view?.let { runCatching { it.awaitRootViewBytes() }.getOrNull() }
            withContext(Dispatchers.Main) {
                card?.mesContext?.let {
                    // A null reason is sent as an empty string.
                    val reason = hideReason ?: ""
                    val shownWinningBid = it.adCard.adListCard.shownWinningBid
                    // A Prebid bid keeps no user agent of its request: no request source is sent.
                    val response = MesAdHideEvent(
                        ts = System.currentTimeMillis(),
                        adRequest = it.createRequest(null, false),
                        adResponse = it.createResponse(shownWinningBid, null, null, null)
                            .copy(adScreenshot = viewBytes, fullScreenshot = rootViewBytes),
                        reason = reason,
                        mspSdkVersion = "0.0"
                    )
                    mesTracker.trackAdHide(response)
                }
            }
        }
    }

    fun reportImpressionWithView(view: View?, ncard: NativeAdCard?, ad: AdResult) {
        if (!isNotMspCard(ncard)) {
            return
        }
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        val card = ncard ?: return
        // Screenshots are taken only when a view exists and sampling passes. They are captured
        // after a 1000 ms delay on the main thread; otherwise the impression is reported at once
        // with no snapshot.
        if (view != null && isSampled(card.mesScreenshotSampleRate)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                reportImpression(card, ad, ViewSnapshot.factory.capture(view))
            }
        } else {
            reportImpression(card, ad, null)
        }
    }

    fun reportImpression(ncard: NativeAdCard?, ad: AdResult, view: ViewSnapshot?) {
        if (!isNotMspCard(ncard)) {
            return
        }
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val viewBytes = view?.let { runCatching { it.awaitViewBytes() }.getOrNull() }
            val rootViewBytes = view?.let { runCatching { it.awaitRootViewBytes() }.getOrNull() }
            withContext(Dispatchers.Main) {
                ncard?.mesContext?.let {
                    // The ad's load time is when its response came; zero or below leaves the
                    // context's response time untouched.
                    if (ad.loadTimeMs > 0) {
                        it.responseTime = ad.loadTimeMs
                    }
                    val response = MesAdImpressionEvent(
                        ts = System.currentTimeMillis(),
                        adRequest = it.createRequest(null, ad.winningBid != null),
                        adResponse = it.createResponse(ad.winningBid, null, null, null)
                            .copy(adScreenshot = viewBytes, fullScreenshot = rootViewBytes),
                        mspSdkVersion = "0.0",
                    )
                    mesTracker.trackAdImpression(response)
                }
            }
        }
    }

    fun reportImpressionWithBid(
        ncard: NativeAdCard?,
        view: ViewSnapshot?,
        channel: String?,
        pid: String?,
        placementHint: String?,
        bid: WinningBid?
    ) {
        if (!isNotMspCard(ncard)) return
        if (!ParticleApplication.instance.mesEnabled) return

        CoroutineScope(Dispatchers.IO).launch {
            val viewBytes = view?.let { runCatching { it.awaitViewBytes() }.getOrNull() }
            val rootViewBytes = view?.let { runCatching { it.awaitRootViewBytes() }.getOrNull() }
            withContext(Dispatchers.Main) {
                // An explicit bid wins; otherwise the ad list card's shown winning bid is used.
                // The request flag reflects only the explicit bid, so a fallback to the shown bid
                // still sends false.
                ncard?.mesContext?.let { ctx ->

                    val bidForEvent: WinningBid? =
                        bid ?: ctx.adCard.adListCard.shownWinningBid

                    val clientTs = System.currentTimeMillis()
                    val request  = ctx.createRequest(null, bid != null)
                    val response = ctx.createResponse(bidForEvent, channel, pid, placementHint)
                        .copy(adScreenshot = viewBytes, fullScreenshot = rootViewBytes)

                    mesTracker.trackAdImpression(
                        MesAdImpressionEvent(
                            ts = clientTs,
                            adRequest = request,
                            adResponse = response,
                            mspSdkVersion = "0.0"
                        )
                    )
                }
            }
        }
    }

    fun reportNetworkImpression(channel: String?, card: NativeAdCard?, ad: AdResult) {
        if (!isNotMspCard(card)) {
            return
        }
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        val ncard = card ?: return
        // Each known channel maps to a predicate that recognises that network's ad activity;
        // unknown or null channels get no predicate.
        val callback: ((Activity) -> Boolean)? = when (channel) {
            "google" -> { activity -> activity is com.google.android.gms.ads.AdActivity }
            "nova" -> { activity -> activity is com.almevia.android.ads.AdActivity }
            "facebook" -> { activity -> activity is AudienceNetworkActivity }
            else -> null
        }
        // Without a predicate there is nothing to wait for, so the impression is reported right
        // away without a screenshot.
        if (callback == null) {
            reportImpression(ncard, ad, null)
            return
        }
        val app = ParticleApplication.instance
        val tracker = NetworkImpressionTracker(app, callback, ErrorCallbackAdapter(0, ncard, ad), null)
        // Restart tracking: reset the delayed task and re-register the lifecycle callbacks
        val timeoutTask = tracker.timeoutTask
        // Removing the task before posting it leaves at most one pending timeout for this tracker.
        MainThreadHandler.removeCallbacks(timeoutTask)
        val lifecycleCallbacks = tracker.lifecycleCallbacks
        // Unregistering before registering keeps the same callbacks from being registered twice.
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        // The timeout fires 10000 ms after tracking starts.
        MainThreadHandler.postDelayed(10000L, timeoutTask)
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    @JvmStatic
    @JvmOverloads
    fun reportImpressionWithOptionalFields(
        view: View?,
        ncard: NativeAdCard?,
        channel: String? = null,
        pid: String? = null,
        placementHint: String? = null,
    ) {
        if (!isNotMspCard(ncard)) {
            return
        }
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        val card = ncard ?: return
        // This follows the same sampling rule as reportImpressionWithView, but it passes a null
        // bid, so the shown winning bid is used and the request flag is false.
        if (view != null && isSampled(card.mesScreenshotSampleRate)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                reportImpressionWithBid(card, ViewSnapshot.factory.capture(view), channel, pid, placementHint, null)
            }
        } else {
            // Here ncard is the same non-null card checked above.
            reportImpressionWithBid(ncard, null, channel, pid, placementHint, null)
        }
    }

    @JvmStatic
    fun reportAdClick(card: NativeAdCard?, clickId: String?, viewSnapshot: ViewSnapshot?) {
        if (!ParticleApplication.instance.mesEnabled) {
            return
        }
        // The click report and its snapshot handling run on an IO coroutine; there is no MSP check
        // here.
        CoroutineScope(Dispatchers.IO).launch {
            AdSnapshotReporter(viewSnapshot, card, clickId).report()
        }
    }
}
