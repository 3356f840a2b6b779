package app.ads;

import com.instabug.library.Instabug;
import com.instabug.library.apichecker.VoidRunnable;
import com.renteto.data.card.NativeAdCard;

import app.ads2.PrebidAdLoader;

import java.io.Serializable;

/**
 * Serves two roles. As a prebid callback, target is a PrebidController and argument is a card. As
 * a runnable, both are Strings. Each instance suits only one of these.
 */
public final class BugReportCallback implements PrebidAdLoader.ResultCallback, VoidRunnable {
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

    @Override
    public final void run() {
        Instabug.s((String) target, (String) argument);
    }
}
