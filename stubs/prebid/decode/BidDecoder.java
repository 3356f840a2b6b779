// Stand-in for Prebid Mobile's PrebidNativeAd.create from the cache id a demand fetch leaves in its
// bundle (the Prebid SDK is not served). The stand-in fetch caches nothing, so there is no ad.
package prebid.decode;

import android.os.Bundle;

import prebid.PrebidNativeAd;

public final class BidDecoder {
    private BidDecoder() {
    }

    public static PrebidNativeAd decode(Bundle bundle) {
        return null;
    }
}
