// Stand-in for the Prebid Mobile creative view that records a click on the ad (the Prebid SDK is
// not served); PrebidInterstitialAd's creative hands one out as its action view.
package tracking

interface AnalyticsTracker {
    fun trackClick()
}
