package app.ads;

import app.state.StateController;
import adunit.BannerAd2;
import camera.surface.CameraCache;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.BaseAdView;
import com.mobilefuse.sdk.AdRendererContainer;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.renteto.feature.video.stream.StreamPlayerView;
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment;
import com.almevia.msp.api.MSPAd;

import kotlin.jvm.functions.Function0;

/**
 * Runs one action chosen by type. The target must be of the class that type casts to, or run
 * throws ClassCastException.
 */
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
            // Native ads and ad views are handled by two separate checks. A target matching
            // neither is left untouched.
            case 0:
                if (target instanceof NativeAd) {
                    // The view is unregistered before the native ad is destroyed.
                    NativeAdBase nativeAd = (NativeAd) target;
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                } else if (target instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) target).destroy();
                }
                // This chain runs whether or not the native branch above matched.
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
            case 1:
                ((CameraCache.EntryMap) target).clear();
                break;
            case 2:
                ((StateController) target).setState(2);
                break;
            case 3:
                com.instabug.featuresrequest.ui.addcomment.c_2.b((com.instabug.featuresrequest.ui.addcomment.c_2) target);
                break;
            case 4:
                com.instabug.library.sessionV3.ratingDialogDetection.k_2.f((Function0) target);
                break;
            case 5:
                com.instabug.library.visualusersteps.p_2.h((com.instabug.library.sessionreplay.model.c_2) target);
                break;
            case 6:
                AdRendererContainer.a((AdRendererContainer) target);
                break;
            case 7:
                VastAdRenderer.f((VastAdRenderer) target);
                break;
            case 8:
                StreamPlayerView.runFollowPopupTask((StreamPlayerView) target);
                break;
            // Every type other than 0 to 8 dismisses the upload dialog.
            default:
                UploadingDialogFragment.dismissDialog((UploadingDialogFragment) target);
                break;
        }
    }
}
