package app.ads;

import com.renteto.data.card.NativeAdCard;



/**
 * Dispatches the action of its kind, and the casts of first, second and third depend on it.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            BidResponseHandler bidResponseHandler = (BidResponseHandler) this.first;
            // Kind 0 clears the controller's syncing state and the pending timeout for the card.
            bidResponseHandler.controller.clearSyncingAndTimeout((NativeAdCard) this.second, (PrebidTimeoutRunnable2) this.third);
        }
        // Other kinds (Crashlytics and Instabug steps) are built by no caller.
    }
}
