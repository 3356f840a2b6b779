// Stand-in for Prebid Mobile's AdUnitConfiguration (the Prebid SDK is not served): the ad sizes a
// bid request asks for.
package prebid.core;

import java.util.HashSet;

import app.ads.AdSize2;

public class AdTargeting {
    public HashSet<AdSize2> sizes = new HashSet<>();
}
