package ads.listeners;

import app.ads.AdUtils;
import app.ads2.BannerAdWrapper;

import com.almevia.android.ads.banner.BannerAdListener;

/**
 * Listener of a loaded Nova banner: a click is reported under the wrapper's placement key, as the
 * app-open and interstitial wrappers report theirs. Impressions are ignored.
 */
public final class BannerAdListenerAdapter implements BannerAdListener {
    public final BannerAdWrapper wrapper;

    public BannerAdListenerAdapter(BannerAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdClicked() {
        AdUtils.reportAdClicked(wrapper.placementKey);
    }

    @Override
    public void onAdImpressed() {
    }
}
