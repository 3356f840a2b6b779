/*
 * Runnable that, for type 0, loads a bidded native ad through FacebookAdLoader. It passes first as
 * the Context, second as the NativeAdCard, the bid from the AdResult in third, and fourth as a
 * String, with null as the last argument.
 */
package app.ads;

import android.content.Context;

import com.facebook.biddingkit.gen.Bid;
import com.renteto.data.card.NativeAdCard;
import app.ads2.FacebookAdLoader;

public final class NativeAdBidRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public NativeAdBidRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Types other than 0 match no case, so run does nothing.
        switch (this.type) {
            case 0:
                Bid bid = ((AdResult) this.third).bid;
                FacebookAdLoader.loadBiddedAd((Context) this.first, (NativeAdCard) this.second, bid, (String) this.fourth, null);
                return;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
