/*
 * Runs one of two deferred ad actions chosen by a kind number; target and arg mean different
 * things for each kind, and any other kind does nothing.
 */
package app.ads;


import com.google.android.gms.ads.query.QueryInfo;

import app.ads2.AdManagerBannerListener;
import app.ads2.PrebidAdLoader;


public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public DelayedRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        int i = this.type;
        Object arg = this.arg;
        Object target = this.target;
        switch (i) {
            // Kind 0 passes the query string of a Google QueryInfo to a Callback2.
            case 0:
                ((PrebidAdLoader.Callback2) target).onResult(((QueryInfo) arg).getQuery());
                return;
            case 1: {
                // Report a timeout unless the request has already completed
                if (!((boolean[]) target)[0]) {
                    com.google.android.gms.ads.LoadAdError adError = new com.google.android.gms.ads.LoadAdError(-1, "ad request timeout", "", null, null);
                    ((AdManagerBannerListener) arg).onAdFailedToLoad(adError);
                    return;
                }
                return;
            }
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
