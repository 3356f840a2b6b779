package app.ads;

import android.content.Context;

import com.facebook.biddingkit.gen.Bid;
import com.renteto.data.card.NativeAdCard;
import app.ads2.FacebookAdLoader;
import requests.RequestDispatcher;
import requests.RequestParams;
import requests.ResponseCallback;

/**
 * Dispatches by type; the four slots must match the casts of the chosen case.
 */
public final class NativeAdBidRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public NativeAdBidRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The bid comes from the third slot, an AdResult, and is passed to the Facebook
                // loader.
                Bid bid = ((AdResult) this.third).bid;
                FacebookAdLoader.loadBiddedAd((Context) this.first, (NativeAdCard) this.second, bid, (String) this.fourth, null);
                return;
            // Any type other than 0 queues the request rather than sending it immediately.
            default:
                RequestDispatcher.DispatchRequest dispatchRequest = (RequestDispatcher.DispatchRequest) this.first;
                ((RequestDispatcher) this.second).enqueue(dispatchRequest.requestId, dispatchRequest.payload, (RequestParams) this.third, (ResponseCallback) this.fourth);
                return;
        }
    }
}
