package app.ads;


import com.facebook.biddingkit.waterfall.Waterfall;

/**
 * Dispatches by type; the four slots are cast per case and must be supplied in that order.
 */
public final class WaterfallBitmapRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WaterfallBitmapRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdManager adManager = (AdManager) this.first;
                adManager.getClass();
                Waterfall waterfall = (Waterfall) this.second;
                AdWaterfall adWaterfall = (AdWaterfall) waterfall;
                // Marks the auction's waterfall finished (sorted) and copies the lock of the
                // waterfall the auction started from before publishing it under the key.
                adWaterfall.sorted = true;
                adWaterfall.locked = ((AdWaterfall) this.third).locked;
                adManager.waterfallMap.put((String) this.fourth, adWaterfall);
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
