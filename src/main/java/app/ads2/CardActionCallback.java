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

    public CardActionCallback(Object obj, Object obj2, Object obj3) {
        this.context = obj;
        this.card = obj2;
        this.payload = obj3;
    }

    /**
     * This requires context to be the ParticleApplication, card the NativeAdCard and payload the
     * String.
     */
    @Override
    public void onResult(String str) {
        PrebidAdLoader.loadPrebidBanner((ParticleApplication) this.context, (NativeAdCard) this.card, (String) this.payload, str);
    }
}
