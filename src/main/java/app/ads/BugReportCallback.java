package app.ads;

import com.renteto.data.card.NativeAdCard;

import app.ads2.PrebidAdLoader;

import java.io.Serializable;

/**
 * A prebid callback: target is a PrebidController and argument is a card. (Its other role, an
 * Instabug runnable merged into the same class, is built by no caller.)
 */
public final class BugReportCallback implements PrebidAdLoader.ResultCallback {
    public final Object target;
    public final Serializable argument;

    public BugReportCallback(final Object target, final Serializable argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onResult(String bidderId) {
        ((PrebidController) target).loadPrebid((NativeAdCard) argument, bidderId);
    }
}
