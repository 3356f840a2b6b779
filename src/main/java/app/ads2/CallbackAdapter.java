package app.ads2;

import com.renteto.data.card.NativeAdCard;

/**
 * Receives the Google query info of a card and loads its native Prebid demand with it. (The
 * media3 track and activity result callbacks merged into this class were built by no caller.)
 */
public final class CallbackAdapter implements PrebidAdLoader.Callback2 {
    public final Object firstArg;
    public final Object secondArg;

    public CallbackAdapter(Object firstArg, Object secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onResult(String query) {
        PrebidAdLoader.loadNativeAd((NativeAdCard) this.firstArg, (String) this.secondArg, query);
    }
}
