package app.ads;


import com.almevia.android.ads.AdError;


/**
 * Dispatches by type; the target must have the type the case casts to.
 */
public final class AdLoadErrorRunnable implements Runnable {
    public final int type;
    public final Object target;

    public AdLoadErrorRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((NativeAdLoadListener) this.target).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
