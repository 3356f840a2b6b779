package app.ads

import errors.AdError2
import logging.Logger2

/**
 * Runs one of several small deferred actions on [target], picked by [kind].
 */
class SwitchRunnable2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // A mismatched kind and target fails with ClassCastException at run time.
        when (kind) {
            0 -> {
                val listener = target as PrebidController.BannerBidListener
                // A timeout is reported to the listener as a server error with a null ad.
                listener.onAdFailed(null, AdError2("Server error", "timeout"))
                Logger2.log("PrebidController: Ad request timeout: " + listener.nativeAdCard.placementId)
            }
            2 -> (target as Function0<*>).invoke()
            // The other kinds (video usage control, InMobi, an animator, a toolbar menu, Bolts and
            // Firebase messaging tasks, Instabug, the Facebook view observer) are built by no
            // caller: their hosts run their own lambdas.
        }
    }
}
