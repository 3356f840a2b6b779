/*
 * Handles full-screen events of a loaded Ad Manager interstitial, using the slot id from the load
 * callback that created it. A click marks that slot id as interacted. Dismissal tells the shared
 * AdManager instance which slot and which ad were closed.
 */
package app.ads2;

import app.ads.AdManager;
import app.ads.AdUtils;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {

    /**
     * Read only for its slotId.
     */
    public final InterstitialLoadCallback callback;
    public final AdManagerInterstitialAd adManagerInterstitialAd;

    public InterstitialFullScreenCallback(InterstitialLoadCallback callback, AdManagerInterstitialAd adManagerInterstitialAd) {
        this.callback = callback;
        this.adManagerInterstitialAd = adManagerInterstitialAd;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        String slotId = callback.slotId;
        AdUtils.markAdInteracted(slotId);
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        String slotId = callback.slotId;
        AdManager.getInstance().onDismissed(slotId, adManagerInterstitialAd);
    }

}
