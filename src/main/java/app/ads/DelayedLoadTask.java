package app.ads;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.facebook.appevents.codeless.CodelessManager;
import com.inmobi.media.Ca_2;
import com.inmobi.media.w5_2;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.renteto.feature.home.tab.channel.UrlChannelFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.share.ShareImageDialogFragment$showNewsCard$1$onAllFinish$1$1$1;

import app.solranor.ArticleAdLoader;
import app.preview.PreviewSurface;
import app.runnable.ControlsVisibilityController;

import java.util.Iterator;

/**
 * Type-dispatched runnable. The constructor takes the target first and the type second.
 */
public final class DelayedLoadTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedLoadTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                ApsAdSlot apsAdSlot = (ApsAdSlot) this.target;
                if (apsAdSlot.listener != null) {
                    // If a bid is pending, its price is applied with true as the third argument
                    // and stays in the queue. Otherwise the slot is reported as loaded.
                    if (apsAdSlot.pending.peek() != null) {
                        double price = ((ApsAdSlot.PendingBid) apsAdSlot.pending.peek()).price;
                        ((ArticleAdLoader) apsAdSlot.listener).applyPrice(apsAdSlot.placementId, price, true);
                        return;
                    }
                    ((ArticleAdLoader) apsAdSlot.listener).onAPSLoaded(apsAdSlot.placementId);
                    return;
                }
                return;
            case 1:
                ((ControlsVisibilityController) this.target).updateState(2);
                return;
            case 2:
                // Listeners are told to release only while a surface exists, and this happens
                // before anything is released.
                PreviewSurface previewSurface = (PreviewSurface) this.target;
                Surface surface = previewSurface.surface;
                if (surface != null) {
                    Iterator<PreviewSurface.Listener> it = previewSurface.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onRelease();
                    }
                }
                SurfaceTexture surfaceTexture = previewSurface.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so running this again notifies no listeners and releases
                // nothing.
                previewSurface.surfaceTexture = null;
                previewSurface.surface = null;
                return;
            case 3:
                Ca_2.a((Ca_2) this.target);
                return;
            case 4:
                w5_2.b((w5_2) this.target);
                return;
            case 5:
                CodelessManager.a((String) this.target);
                return;
            case 6:
                com.instabug.library.sessionreplay.monitoring.l_2.f((com.instabug.library.sessionreplay.monitoring.l_2) this.target);
                return;
            case 7:
                UrlChannelFragment.loadUrlWithRefresh((UrlChannelFragment) this.target);
                return;
            case 8:
                ShareImageDialogFragment$showNewsCard$1$onAllFinish$1$1$1.applyImageAndHideLoading((ShareImageDialogFragment) this.target);
                return;
            // Types 9 and above land here.
            default:
                ViewTreeInspector.a((ViewTreeInspector) this.target);
                return;
        }
    }
}
