// Stand-in for Prebid Mobile's bid request configuration (the Prebid SDK is not served): sizes and
// targeting, the banner and native parameters, whether it is for an interstitial and the custom targeting of
// a request.
package adrequest;

import java.util.HashMap;
import java.util.Map;

import prebid.core.AdTargeting;

public class BidRequestParams {
    public AdTargeting targeting;
    public BannerParameters bannerParams;
    public adparams.NativeParameters nativeParameters;
    public boolean isInterstitial;
    public Map<String, Object> customTargeting = new HashMap<>();
}
