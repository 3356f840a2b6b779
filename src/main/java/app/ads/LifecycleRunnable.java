/*
 * For type 0, moves a DfpAdController to the failed state without an SDK result. It removes the
 * controller's posted adListener runnable and reports onAdError to its manager with the card's
 * adType. It then clears loading under the controller's lock.
 */
package app.ads;


import app.work3.MainThreadHandler;

import com.google.android.gms.ads.LoadAdError;
import com.renteto.data.card.NativeAdCard;



public final class LifecycleRunnable implements Runnable {
    public final Object target;
    public final int type;

    public LifecycleRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                DfpAdController dfpAdController = (DfpAdController) target;
                dfpAdController.getClass();
                LoadAdError loadAdError = new LoadAdError(-1, "", "", null, null);
                NativeAdCard nativeAdCard = dfpAdController.adCard;
                // Unlike AdManagerListener.onAdFailedToLoad, this path runs no callback and logs
                // no response event.
                MainThreadHandler.removeCallbacks(dfpAdController.adListener);
                AdManager adManager = dfpAdController.manager;
                if (adManager != null) {
                    adManager.onAdError(dfpAdController.placementId, nativeAdCard.adType);
                }
                synchronized (dfpAdController) {
                    dfpAdController.loading = false;
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
