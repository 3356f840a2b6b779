package app.ads

/**
 * Runs one of several deferred tasks, chosen by [type].
 */
class AdActionRunnable(@JvmField val type: Int, @JvmField val target: Any, @JvmField val arg: Any) : Runnable {
    /**
     * Each type casts target and arg to fixed classes; a mismatched pair throws ClassCastException
     * at run time.
     */
    override fun run() {
        val input = arg
        val host = target
        when (type) {
            // Type 0 destroys the view held by a cached ad through its AdManager.
            0 -> {
                (host as AdManager).destroyAdView((input as AdManager.CachedAd).ad)
            }
            // The other types were the InMobi, Moloco Unity bridge and Instabug API checker
            // lambdas merged into this class: library code that no caller here builds.
        }
    }
}
