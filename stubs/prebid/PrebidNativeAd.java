// Stand-in for Prebid Mobile's PrebidNativeAd (the Prebid SDK is not served): a native ad's assets,
// price, winning bid and the trackers the feed's card view registers on it. The stand-in network
// never fills, so none is made outside tests.
package prebid;

import android.view.View;

import java.util.ArrayList;

import bidding.WinningBid;

public class PrebidNativeAd {
    public ArrayList<NativeAsset> nativeAssets = new ArrayList<>();
    public ArrayList<ImageAsset> imageAssets = new ArrayList<>();
    public ArrayList<String> impressionUrls = new ArrayList<>();
    public ArrayList<ImpressionTracker> impressionTrackers;
    public VisibilityTracker visibilityTracker;
    public AdEventListener eventListener;
    public View containerView;
    public boolean expired;
    public double price;
    public WinningBid winningBid;
    public String title;
    public String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /** The first SPONSORED_BY asset's text. */
    public String getSponsor() {
        for (NativeAsset asset : nativeAssets) {
            if (asset.type() == NativeAsset.AssetType.SPONSORED_BY) {
                return asset.text;
            }
        }
        return null;
    }
}
