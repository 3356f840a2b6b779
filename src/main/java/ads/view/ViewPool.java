/*
 * Hands out ad views, reusing a recycled view before building a new one for the requested ad type.
 * A lazily created shared instance keeps two lists: views currently handed out and views waiting
 * for reuse. obtainView either moves the first recycled view into the attached list, or builds a
 * view by type, stores it in currentView and records it as attached.
 */
package ads.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.display.AdType2;
import config.AdConfig2;
import errors.AdError2;
import util.ViewUtils2;
import video.AdData;
import video.VideoAdView;
import views.BannerAdView2;
import views.NativeAdView2;

import java.util.ArrayList;

public final class ViewPool {
    @SuppressLint("StaticFieldLeak")
    public static ViewPool instance;
    public ArrayList<View> attachedViews;
    public ArrayList<View> recycledViews;
    
    public FrameLayout currentView;

    /**
     * Creates the instance and both lists on the first call, so the lists exist only once a caller
     * has gone through here.
     */
    public static ViewPool getInstance() {
        if (instance == null) {
            instance = new ViewPool();
            instance.attachedViews = new ArrayList<>();
            instance.recycledViews = new ArrayList<>();
        }
        return instance;
    }

    public final View obtainView(Context context, AdData ad, AdType2 adType, AdConfig2 adConfig) throws AdError2 {

        if (context == null) {
            throw new AdError2("SDK internal error","Context is null");
        }

        // The first recycled entry is taken and the rest keep their order; the ad type and config
        // are not consulted on this path.
        if (recycledViews != null && recycledViews.size() > 0) {
            View viewFromRecycledList = recycledViews.get(0);
            ViewUtils2.prepareForReuse(viewFromRecycledList);

            // The contains check stops a view from being listed twice in attachedViews if it was
            // still there.
            if (!attachedViews.contains(viewFromRecycledList)) {
                attachedViews.add(viewFromRecycledList);
            }

            recycledViews.remove(viewFromRecycledList);
            return viewFromRecycledList;
        } else {
            switch (adType){
                case BANNER:
                    currentView = new BannerAdView2(context, adConfig);
                    break;
                case NATIVE:
                    currentView = new NativeAdView2(context, adConfig);
                    break;
                case INTERSTITIAL:
                    // no new view is created here; the previous current view is returned
                    break;
                case VIDEO:
                    currentView = new VideoAdView(context, ad);
                    break;
                }

                // A newly returned view is recorded once; a view already tracked in either list is
                // not added again.
                if (!(attachedViews.contains(currentView) || recycledViews.contains(currentView))) {
                    attachedViews.add(currentView);
                }
                return currentView;
        }
    }
}
