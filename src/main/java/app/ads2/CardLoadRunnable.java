/*
 * Runs a Prebid banner load for one card, passing the stored string as the third argument and null
 * where CardActionCallback passes the received query info.
 */
package app.ads2;

import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

public final class CardLoadRunnable implements Runnable {
    public final ParticleApplication application;
    public final NativeAdCard card;
    public final String query;

    public CardLoadRunnable(ParticleApplication particleApplication, NativeAdCard nativeAdCard, String query) {
        this.application = particleApplication;
        this.card = nativeAdCard;
        this.query = query;
    }

    @Override
    public final void run() {
        PrebidAdLoader.loadPrebidBanner(this.application, this.card, this.query, null);
    }
}
