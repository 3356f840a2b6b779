package app.ads2;

import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import com.inmobi.media.P_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.renteto.feature.map.precipitation.widget.TimelineSeekbar;
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollContainer;
import com.renteto.feature.newslist.cardWidgets.topicdiscovery.TopicDiscoveryCardVH;
import com.almevia.android.ads.AdError;

import diagnostics.ExceptionLogger;

import interstitial.CloseIconController;
import interstitial.InterstitialAdDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that holds one target and runs one of several fixed actions chosen by taskId, so one
 * class can stand in for many small posted tasks. The target must have the type its case casts to,
 * or run throws ClassCastException.
 */
public final class SwitchTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SwitchTaskRunnable(Object obj, int taskId) {
        this.taskId = taskId;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.taskId) {
            case 0:
                ((BannerAdWrapper) obj).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            case 1:
                ((AtomicBoolean) obj).set(true);
                return;
            case 2:
                CloseIconController controller = (CloseIconController) obj;
                controller.getClass();
                // Any exception while showing the close icon is logged and swallowed so the dialog
                // keeps running.
                try {
                    InterstitialAdDialog dialog = controller.dialog;
                    // A custom close icon takes precedence over the default close view.
                    if (dialog.hasCustomCloseIcon) {
                        dialog.customCloseView.setVisibility(0);
                        return;
                    }
                    View view = dialog.closeView;
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    } else {
                        // The close view is not created yet, so the wanted visibility is stored
                        // for when it is created.
                        dialog.closeViewVisibility = 0;
                        return;
                    }
                } catch (Exception e) {
                    int instanceCount = InterstitialAdDialog.instanceCounter;
                    ExceptionLogger.log(e, new StringBuilder("Failed to render custom close icon: "), "e");
                    return;
                }
            case 3:
                P_2.a((com.inmobi.media.c_2) obj);
                return;
            case 4:
                int timeBarValue = DefaultTimeBar.Q;
                ((DefaultTimeBar) obj).f(false);
                return;
            case 5:
                com.instabug.bug.onboardingbugreporting.utils.b_2.g((com.instabug.bug.onboardingbugreporting.utils.b_2) obj);
                return;
            case 6:
                com.instabug.library.instacapture.screenshot.pixelcopy.c_2.d((HashMap) obj);
                return;
            case 7:
                com.instabug.library.sessionreplay.monitoring.l_2.d((com.instabug.library.sessionreplay.monitoring.l_2) obj);
                return;
            case 8:
                MraidAdRenderer.i((MraidAdRenderer) obj);
                return;
            case 9:
                TimelineSeekbar.runPostedTask((TimelineSeekbar) obj);
                return;
            case 10:
                NestedScrollContainer.runPostedTask((NestedScrollContainer) obj);
                return;
            case 11:
                TopicDiscoveryCardVH.runPostedTask((TopicDiscoveryCardVH) obj);
                return;
            // Any taskId outside 0 to 11 falls through to this case.
            default:
                com.instabug.library.featuresflags.managers.b_2.f((com.instabug.library.featuresflags.managers.b_2) obj);
                return;
        }
    }
}
