// Stand-in for Prebid Mobile's BannerViewListener (the Prebid SDK is not served): what a banner
// tells its listener.
package adlistener;

import adunit.BannerAd2;
import errors.AdError2;

public interface AdListener2 {
    void onBidResponse(BannerAd2 bannerView);

    void onAdLoaded(BannerAd2 bannerView);

    void onAdFailed(BannerAd2 bannerView, AdError2 error);

    void onAdClicked(BannerAd2 bannerView);

    void onAdClosed(BannerAd2 bannerView);

    void onAdDisplayed(BannerAd2 bannerView);
}
