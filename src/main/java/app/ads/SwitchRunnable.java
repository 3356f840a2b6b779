package app.ads;

import android.app.Activity;
import android.content.Context;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.inmobi.media.Lb_2;
import com.inmobi.media.Qb_2;
import com.instabug.library.util.KeyboardEventListener;
import com.renteto.data.card.NativeAdCard;

import java.util.Map;

/**
 * Dispatches on kind. The three Object slots are cast to the types each case expects, so the
 * argument order must match the kind.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SwitchRunnable(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager adManager = (AdManager) first;
                adManager.getClass();
                AdManager.CachedAd cachedAd = (AdManager.CachedAd) second;
                NativeAdCard card = (NativeAdCard) third;
                // A null cached ad means the load failed, so the error path is notified instead.
                if (cachedAd != null) {
                    adManager.onAdsLoaded(card.placementId, card.adType);
                } else {
                    adManager.onAdError(card.placementId, card.adType);
                }
            }break;
            case 1: {
                Map map = (Map) second;
                Qb_2 handler = (Qb_2) third;
                Lb_2.c((String) first, map, handler);
            }break;
            case 2: {
                Context context = (Context) second;
                String value = (String) third;
                String key = (String) first;
                FetchedAppGateKeepersManager.b(context, key, value);
            }break;
            // Any kind other than 0, 1 or 2 falls through to the keyboard listener call.
            default: {
                KeyboardEventListener keyboardEventListener = (KeyboardEventListener) first;
                Activity activity = (Activity) second;
                KeyboardEventListener.b_2 callback = (KeyboardEventListener.b_2) third;
                KeyboardEventListener.b(keyboardEventListener, activity, callback);
            }break;
        }
    }
}
