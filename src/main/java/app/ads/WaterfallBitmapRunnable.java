package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.biddingkit.waterfall.Waterfall;
import com.instabug.library.util.BitmapUtils;
import requests.RequestDispatcher;
import requests.RequestParams;
import requests.ResponseCallback;

/**
 * Dispatches by type; the four slots are cast per case and must be supplied in that order.
 */
public final class WaterfallBitmapRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WaterfallBitmapRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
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
                AdManager adManager = (AdManager) this.first;
                adManager.getClass();
                Waterfall waterfall = (Waterfall) this.second;
                AdWaterfall adWaterfall = (AdWaterfall) waterfall;
                // Marks the stored waterfall loaded and copies the price from the third argument
                // before publishing it under the key.
                adWaterfall.loaded = true;
                adWaterfall.price = ((AdWaterfall) this.third).price;
                adManager.waterfallMap.put((String) this.fourth, waterfall);
                return;
            case 1:
                BitmapUtils.b((Uri) this.first, (Context) this.second, (Bitmap) this.third, (BitmapUtils.OnSaveBitmapCallback) this.fourth);
                return;
            // Any type other than 0 or 1 dispatches a request immediately.
            default:
                RequestDispatcher.DispatchRequest dispatchRequest = (RequestDispatcher.DispatchRequest) this.first;
                ((RequestDispatcher) this.second).dispatch(dispatchRequest.requestId, dispatchRequest.payload, (RequestParams) this.third, (ResponseCallback) this.fourth);
                return;
        }
    }
}
