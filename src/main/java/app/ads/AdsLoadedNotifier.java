package app.ads;

/**
 * Tells every bidder listener that ads loaded for one ad unit and network.
 */
public final class AdsLoadedNotifier implements Runnable {
    public final String adUnitId;
    public final AdManager loader;
    public final String networkName;

    public AdsLoadedNotifier(AdManager adManager, String str, String str2) {
        this.loader = adManager;
        this.adUnitId = str;
        this.networkName = str2;
    }

    @Override
    public final void run() {
        for (AdListener2 adListener2 : this.loader.bidderListeners) {
            adListener2.onAdsLoaded(this.adUnitId, this.networkName);
        }
    }
}
