/*
 * Runs one of two deferred actions chosen by a kind number. Kind 0 fails an AdmobLoadListener with
 * a LoadAdError of code -1 and empty messages. Any other kind applies the shortcut experiment
 * through the observer's application context.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.renteto.AppLifecycleObserver;
import com.renteto.feature.guide.ShortcutHelper;

public final class TimeoutHandler implements Runnable {
    public final int type;
    public final Object target;

    public TimeoutHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                ((AdmobController.AdmobLoadListener) this.target).onAdFailedToLoad(new LoadAdError(-1, "", "", null, null));
                return;
            default:
                AppLifecycleObserver appLifecycleObserver = (AppLifecycleObserver) this.target;
                // getClass throws on a null target before the context is read.
                appLifecycleObserver.getClass();
                try {
                    ShortcutHelper.INSTANCE.applyByExperiment(appLifecycleObserver.app.getApplicationContext(), true);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // Other kinds (library and other hosts' lambdas: kind 2 flushed the metadata buffer of
            // the Crashlytics copy app/analytics2/SessionState) are built by no caller.
        }
    }
}
