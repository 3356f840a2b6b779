/*
 * Runnable that, when run, calls onAdsLoaded with the captured ad unit id and network name on each
 * listener in the AdManager's bidderListeners. The values are fixed when it is built.
 */
package app.ads;

public final class AdsLoadedNotifier implements Runnable {
    public final String adUnitId;
    public final AdManager loader;
    public final String networkName;

    public AdsLoadedNotifier(AdManager adManager, String adUnitId, String networkName) {
        this.loader = adManager;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
    }

    @Override
    public final void run() {
        for (AdListener2 adListener2 : this.loader.bidderListeners) {
            adListener2.onAdsLoaded(this.adUnitId, this.networkName);
        }
    }
}
