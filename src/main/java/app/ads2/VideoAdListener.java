package app.ads2;

import app.ads.AdUtils;

import com.almevia.android.ads.nativead.NativeAdListener;

/**
 * Listener of a loaded native ad: a click marks the load's source as interacted. (Open
 * Measurement's video event tracking, merged into this class, was called by no one.)
 */
public final class VideoAdListener implements NativeAdListener {
    public NativeAdLoadListener2 loadListener;

    public VideoAdListener(int variant) {
    }

    public VideoAdListener() {
    }

    @Override
    public void onAdClicked() {
        AdUtils.markAdInteracted(loadListener.sourceId);
    }

    @Override
    public void onAdImpressed() {
    }
}
