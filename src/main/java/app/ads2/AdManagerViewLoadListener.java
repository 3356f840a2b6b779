/*
 * Handles an Ad Manager view delivered by an ad loader. It sets the shared loaded flag and cancels
 * the timeout task if one was given. It then caches the view with an expiry of now plus the card's
 * expireInMS and logs a successful response with the elapsed time. It defines no failure path of
 * its own.
 */
package app.ads2;

import app.ads.AdLog;
import app.ads.AdUtils;
import ads.events.AdEventLogger;
import app.work3.MainThreadHandler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.renteto.data.card.NativeAdCard;

public final class AdManagerViewLoadListener implements OnAdManagerAdViewLoadedListener {
    /**
     * Shared one-element array; index 0 becomes true when the view arrives, so a timeout check
     * holding the same array can tell that a result came in.
     */
    public final boolean[] loadedFlags;
    public final Runnable timeoutTask;
    public final NativeAdCard nativeAdCard;
    public final String slotId;
    public final String requestId;
    public final long startTime;

    public AdManagerViewLoadListener(long startTime, NativeAdCard nativeAdCard, Runnable timeoutTask, String slotId, String requestId, boolean[] loadedFlags) {
        this.loadedFlags = loadedFlags;
        this.timeoutTask = timeoutTask;
        this.nativeAdCard = nativeAdCard;
        this.slotId = slotId;
        this.requestId = requestId;
        this.startTime = startTime;
    }

    @Override // com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
    public final void onAdManagerAdViewLoaded(@NonNull AdManagerAdView ad_manager_banner) {
        this.loadedFlags[0] = true;
        Runnable runnable = this.timeoutTask;
        if (runnable != null) {
            MainThreadHandler.removeCallbacks(runnable);
        }
        String placementId = this.nativeAdCard.placementId;
        String adType = this.nativeAdCard.adType;
        float price = this.nativeAdCard.price;
        NativeAdCard nativeAdCard = this.nativeAdCard;
        // Uses the generic cacheAd path rather than the banner one, so no ad size or winning bid
        // is stored with this view.
        AdUtils.cacheAd(placementId, adType, price, this.slotId, ad_manager_banner, nativeAdCard.getCacheKey(), this.requestId, System.currentTimeMillis() + nativeAdCard.expireInMS, this.nativeAdCard);
        // Passes empty strings for the three trailing details, where the other listeners pass
        // null.
        AdEventLogger.logAdResponseWithDetails(System.currentTimeMillis() - this.startTime, true, 0, null, this.nativeAdCard, "", "", "");
        AdLog.logCardError(this.nativeAdCard, "");
    }
}
