package app.ads2;



import com.google.android.gms.ads.LoadAdError;


/**
 * Runnable whose action is picked by type. Type 0 is a banner timeout, and the other types forward
 * to camera, event or UI helpers. The casts must match the type.
 */
public final class MiscTask implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public MiscTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Report a timeout if the ad has not answered yet
                if (!((boolean[]) first)[0]) {
                    final LoadAdError errObject = new LoadAdError(-1, "ad request timeout", "", null, null);
                    ((AdMobBannerListener) this.second).onAdFailedToLoad(errObject);
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
