package app.ads;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.facebook.internal.FetchedAppSettingsManager;
import com.renteto.data.card.NativeAdCard;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Dispatches on kind, with typed meanings for the Object slots in each case. Kind 0 notifies only
 * when an ad was cached; a null entry sends no notification at all.
 */
public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public InitRunnable(final Object first, final Object second, final Object third, final int kind) {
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
                if (cachedAd != null) {
                    NativeAdCard card = (NativeAdCard) third;
                    adManager.onAdsLoaded(card.placementId, card.adType);
                }
            }break;
            case 1: {
                Context context = (Context) first;
                String key = (String) second;
                String value = (String) third;
                FetchedAppSettingsManager.b(context, key, value);
            }break;
            default: {
                EmojiCompatInitializer.b_2 owner = (EmojiCompatInitializer.b_2) first;
                androidx.emoji2.text.c_2.h_2 callback = (androidx.emoji2.text.c_2.h_2) second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
                owner.getClass();
                try {
                    androidx.emoji2.text.c_2.c_3 config = androidx.emoji2.text.a_2.a(owner.a);
                    if (config != null) {
                        androidx.emoji2.text.e_2.b_2 loader = (androidx.emoji2.text.e_2.b_2) config.a;
                        // The executor is set under the loader's lock, so a concurrent reader sees
                        // either the old executor or the new one.
                        synchronized (loader.d) {
                            loader.f = threadPoolExecutor;
                        }
                        config.a.a(new androidx.emoji2.text.d_2(callback, threadPoolExecutor));
                        return;
                    }
                    // A missing config is turned into an exception so it is handled by the same
                    // catch path.
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable throwable) {
                    // Any failure is passed to the callback, and then the executor is shut down so
                    // its threads do not stay alive.
                    callback.a(throwable);
                    threadPoolExecutor.shutdown();
                }
            }break;
        }
    }
}
