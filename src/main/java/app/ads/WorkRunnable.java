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

    public WorkRunnable(Object first, Object second, Object third, int kind) {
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
        // Other kinds (WorkManager's start of work) are built by no caller.
    }
}
