/*
 * For type 0, releases an ad object from any of several SDKs and does nothing for other types. The
 * native-ad check and the view check are separate if chains, so an object matching a type in each
 * chain would be destroyed by both. Objects of no listed type are left untouched.
 */
package app.ads;

import adunit.BannerAd2;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.BaseAdView;
import com.almevia.msp.api.MSPAd;


public final class ViewDestroyAction implements Runnable {
    public final Object target;
    public final int type;

    public ViewDestroyAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                if (target instanceof NativeAd) {
                    // A Facebook native ad is unregistered from its view before it is destroyed.
                    NativeAdBase nativeAd = (NativeAd) target;
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                } else if (target instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) target).destroy();
                }
                // Facebook AdView is tested before the Google BaseAdView, BannerAd2 and MSPAd, and
                // only the first match is destroyed.
                if (target instanceof AdView) {
                    ((AdView) target).destroy();
                } else if (target instanceof BaseAdView) {
                    ((BaseAdView) target).destroy();
                } else if (target instanceof BannerAd2) {
                    ((BannerAd2) target).destroy();
                } else if (target instanceof MSPAd) {
                    ((MSPAd) target).destroy();
                }
                break;
            // Other kinds (library and other hosts' lambdas) are built by no caller.
        }
    }
}
