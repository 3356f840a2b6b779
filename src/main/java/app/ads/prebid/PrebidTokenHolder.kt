package app.ads.prebid

/**
 * The Audience Network bidder token, kept for the Prebid requests once AdManager has fetched it
 * (null until then).
 */
object PrebidTokenHolder {
    @JvmField
    @Volatile
    var token: String? = null
}
