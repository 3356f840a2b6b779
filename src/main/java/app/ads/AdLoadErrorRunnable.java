package app.ads;

import android.content.Context;

import com.almevia.android.ads.AdError;

import kotlin.jvm.functions.Function0;
import loading.PendingLoader;
import profiling.ProfileCallback;

/**
 * Dispatches by type; the target must have the type the case casts to.
 */
public final class AdLoadErrorRunnable implements Runnable {
    public final int type;
    public final Object target;

    public AdLoadErrorRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((NativeAdLoadListener) this.target).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            case 1:
                PendingLoader pendingLoader = (PendingLoader) this.target;
                // Clearing pending before flushing makes the flush start from an empty slot.
                pendingLoader.pending = null;
                pendingLoader.flush();
                return;
            case 2:
                com.inmobi.media.x0_2.b((com.inmobi.media.E0_2) this.target);
                return;
            case 3:
                com.instabug.early_crash.threading.b_2.d((Function0) this.target);
                return;
            case 4:
                com.instabug.library.screenshot.instacapture.g_2.c((com.instabug.library.screenshot.instacapture.o_2) this.target);
                return;
            // Any type other than 0 to 4 treats the target as a Context for profile installation.
            default:
                ProfileCallback profileCallback = new ProfileCallback();
                androidx.profileinstaller.c_2.c_3 diagnostics = androidx.profileinstaller.c_2.a;
                androidx.profileinstaller.c_2.b((Context) this.target, profileCallback, diagnostics, false);
                return;
        }
    }
}
