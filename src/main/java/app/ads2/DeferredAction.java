package app.ads2;



import com.facebook.ads.AdError;


/**
 * Runnable whose action is picked by type. The creator must pair each type with the matching first
 * and second types, or the cast throws when run.
 */
public final class DeferredAction implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public DeferredAction(int type, Object first, Object second) {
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
                    final AdError errObject = new AdError(-1, "ad request timeout");
                    ((NativeAdFacebookListener) second).onError(null, errObject);
                }
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
