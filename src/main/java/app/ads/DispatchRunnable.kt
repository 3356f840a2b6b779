package app.ads

class DispatchRunnable(
    val target: Any,
    val dispatchType: Int
) : Runnable {

    /**
     * Each dispatchType selects one cast and call on target. A target of the wrong type for its
     * code throws ClassCastException.
     */
    override fun run() {
        when (dispatchType) {
            0 -> (target as PrebidController).resetSyncing()
            // The other codes (a camera state machine, InMobi, AppsFlyer, Instabug, MRAID and
            // PubMatic steps, the article header, the stream player's follow icon, a progress
            // circle, an activity's back press) are built by no caller: their hosts run their own
            // lambdas.
        }
    }
}
