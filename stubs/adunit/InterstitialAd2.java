// Stand-in for Prebid Mobile's InterstitialAdUnit (the Prebid SDK is not served). No Prebid server
// is reached: its bid loader answers no fill, so the unit stays ready for load.
package adunit;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;

import app.ads.display.AdFormatType;

public class InterstitialAd2 {
    public final String configId;
    public final EnumSet<AdFormatType> formats;
    public Object listener;
    public InterstitialAdUnit.InterstitialState state = InterstitialAdUnit.InterstitialState.READY_FOR_LOAD;
    public final BidLoader bidLoader = new BidLoader();

    public InterstitialAd2(Context context, String configId, EnumSet<AdFormatType> formats) {
        this.configId = configId;
        this.formats = formats;
    }

    /** Loads the unit's bid; the stand-in has none to load. */
    public class BidLoader {
        public void start() {
            Log.d("InterstitialAd2", "No fill for " + configId);
        }
    }
}
