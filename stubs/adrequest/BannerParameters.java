// Stand-in for Prebid Mobile's BannerParameters (the Prebid SDK is not served): the banner part of a
// bid request.
package adrequest;

public class BannerParameters {
}
