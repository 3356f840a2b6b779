package app.ads;

import com.renteto.data.card.NativeAdCard;

/**
 * Kind 0 clears syncing state and the pending timeout.
 */
public final class WorkRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WorkRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            BidResponseHandler bidResponseHandler = (BidResponseHandler) this.first;
            // Kind 0 clears the controller's syncing state and the pending timeout for the card.
            bidResponseHandler.controller.clearSyncingAndTimeout((NativeAdCard) this.second, (PrebidTimeoutRunnable2) this.third);
        }
        // Other kinds (WorkManager's start of work) are built by no caller.
    }
}
