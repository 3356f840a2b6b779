/*
 * Loads a Google banner for a native-ad card, but only when the type is 0; any other type does
 * nothing. The owner must be the ParticleApplication and the subject the NativeAdCard, whose
 * placementId becomes the ad unit. The value must be a String. The value, the start time, the
 * AdView and a fresh UUID all go to a BannerAdListener3, which reports how the request ends.
 */
package app.ads2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

import app.push.AppState;

import java.io.Serializable;
import java.util.UUID;

public final class AdLoadTask implements Runnable {

    public final Object owner;
    public final Serializable value;
    public final Object subject;
    public final int type;

    public AdLoadTask(int type, Serializable value, Object owner, Object subject) {
        this.type = type;
        this.owner = owner;
        this.subject = subject;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Taken before the view is built, so the listener's latency also counts view setup
                // and request building.
                final long startTime = System.currentTimeMillis();
                final String uuid = UUID.randomUUID().toString();
                final AdView adView = new AdView((ParticleApplication) this.owner);
                // Every banner loaded here uses the fixed standard banner size.
                adView.setAdSize(AdSize.BANNER);
                final NativeAdCard card = (NativeAdCard) this.subject;
                adView.setAdUnitId(card.placementId);
                // The listener is attached before loadAd, so no callback from this request can
                // arrive unheard.
                adView.setAdListener(
                        new BannerAdListener3(card,
                                (String) this.value, startTime,
                                adView, uuid
                        )
                );
                final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                // Ask for restricted data processing when it is turned on
                if (AppState.gadRdp) {
                    final Bundle bundle = new Bundle();
                    // When AppState.gadRdp is false, the request is sent with no network extras at
                    // all.
                    bundle.putInt("rdp", 1);
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                adView.loadAd(builder.build());
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
