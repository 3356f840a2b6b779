/*
 * Starts another Facebook ad load, stamping the controller's requestTime just before calling
 * loadAds on its adsManager.
 */
package app.ads;

public final class RefreshRunnable implements Runnable {
    public final FacebookAdController loader;

    public RefreshRunnable(FacebookAdController facebookAdController) {
        this.loader = facebookAdController;
    }

    @Override
    public final void run() {
        this.loader.requestTime = System.currentTimeMillis();
        this.loader.adsManager.loadAds();
    }
}
