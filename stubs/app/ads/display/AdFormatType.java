// Stand-in for Prebid Mobile's AdUnitFormat (the Prebid SDK is not served): the formats an ad unit
// asks for.
package app.ads.display;

public enum AdFormatType {
    BANNER,
    VIDEO
}
