/*
 * Runnable that, when run, passes the captured ad unit id and price to updatePrice on each
 * listener in the AdManager's bidderListeners, so listeners see the values fixed at construction.
 */
package app.ads;

public final class AdPriceNotifyRunnable implements Runnable {
    public final String adUnitId;
    public final AdManager loader;
    public final double price;

    public AdPriceNotifyRunnable(AdManager adManager, String adUnitId, double price) {
        this.loader = adManager;
        this.adUnitId = adUnitId;
        this.price = price;
    }

    @Override
    public final void run() {
        for (AdListener2 adListener2 : this.loader.bidderListeners) {
            adListener2.updatePrice(this.adUnitId, this.price);
        }
    }
}
