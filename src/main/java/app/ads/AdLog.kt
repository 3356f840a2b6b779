/*
 * Gives the ad code its logging entry points for events, list cards, card errors, timeouts,
 * winners and plain messages. Every method here has an empty body, so each call returns at once
 * with no output, and none of them reads or changes the two fields.
 */
package app.ads

import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard

object AdLog {
    private val DEBUG_EVENTS = HashSet<String>()
    @JvmField var debugEnabled: Boolean = false

    @JvmStatic
    fun logEmpty() {
    }

    @JvmStatic
    fun logEvent(event: TrackingEvent2, context: JsonObject?) {
    }

    @JvmStatic
    fun logListCard(adListCard: AdListCard) {
    }

    /**
     * ApsBidCallback and GamAdListener call this on every response path, passing an empty string
     * after a successful GAM load.
     */
    @JvmStatic
    fun logCardError(adCard: NativeAdCard, error: String) {
    }

    @JvmStatic
    fun logTimeout(message: String) {
    }

    @JvmStatic
    fun logDebug(message: String) {
    }

    @JvmStatic
    fun logInfo(message: String) {
    }

    @JvmStatic
    fun logWarning(message: String) {
    }

    @JvmStatic
    fun log(message: String) {
    }

    @JvmStatic
    fun verbose(message: String) {
    }

    @JvmStatic
    fun logVerbose(message: String) {
    }

    @JvmStatic
    fun debug(message: String) {
    }

    @JvmStatic
    fun d(message: String) {
    }

    @JvmStatic
    fun show(message: String) {
    }

    @JvmStatic
    fun logAppOpen(message: String) {
    }

    @JvmStatic
    fun logWinner(adListCard: AdListCard) {
    }

    @JvmStatic
    fun onInterstitialShown() {
    }
}
