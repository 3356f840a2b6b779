package app.ads2;

import com.renteto.ParticleApplication;
import com.renteto.data.card.NativeAdCard;

/**
 * Starts the Prebid banner load of a card once its query info is known.
 */
public final class CardActionCallback implements PrebidAdLoader.Callback2 {
    public final Object card;
    public final Object context;
    public final Object payload;

    public CardActionCallback(Object context, Object card, Object payload) {
        this.context = context;
        this.card = card;
        this.payload = payload;
    }

    /**
     * This requires context to be the ParticleApplication, card the NativeAdCard and payload the
     * String.
     */
    @Override
    public void onResult(String query) {
        PrebidAdLoader.loadPrebidBanner((ParticleApplication) this.context, (NativeAdCard) this.card, (String) this.payload, query);
    }
}
