package app.ads

class DispatchRunnable2(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Type 0 reports the banner timeout to the AdManager as an ad error with an empty
            // message.
            0 -> (target as AdManager).onAdError("pid_timemout_banner", "")
            // The other types (InMobi, Instabug, AppsFlyer and MobileFuse steps, the mini drama
            // card's preview, the stream player's follow popup, Compose's text input commands) are
            // built by no caller: their hosts run their own lambdas.
        }
    }
}
