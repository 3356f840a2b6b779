package app.ads

import app.analytics.AdEvent
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard

/**
 * Logging entry points; every method body here is empty, so calls have no effect.
 */
object AdLog {
    /**
     * debugEnabled and DEBUG_EVENTS are not read by any method shown here.
     */
    private val DEBUG_EVENTS = HashSet<String>()
    @JvmField var debugEnabled: Boolean = false

    fun logEmpty() {
    }

    fun logEvent(event: AdEvent, context: com.google.gson.l_2) {
    }

    fun logListCard(adListCard: AdListCard) {
    }

    fun logCardError(adCard: NativeAdCard, error: String) {
    }

    fun logTimeout(message: String) {
    }

    fun logDebug(message: String) {
    }

    fun logInfo(message: String) {
    }

    fun logWarning(message: String) {
    }
}
