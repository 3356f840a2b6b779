package app.ads;

import android.app.Activity;
import android.hardware.camera2.CameraDevice;

import com.google.android.gms.ads.query.QueryInfo;
import com.inmobi.media.z7_2;
import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.vh.CommentItemVH;
import com.renteto.feature.videocreator.location.SearchPlacesFragment;
import com.renteto.feature.videocreator.location.SearchPlacesFragment$initAutoCompleteLayout$2;

import app.ads2.AdManagerBannerListener;
import app.ads2.PrebidAdLoader;
import app.listener.ListenerEvent;
import app.media.PermissionModule;
import app.misc2.Try;
import player.PlayerCore;
import app.provider.CodeProvider;
import app.tasks.CameraStateHolder;
import app.video.VideoDimensions;

import java.lang.ref.WeakReference;

/**
 * One runnable serves unrelated tasks chosen by type. target and arg are cast per case, so a
 * mismatched trio fails with ClassCastException only when run.
 */
public final class DelayedRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public DelayedRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        int i = this.type;
        Object arg = this.arg;
        Object target = this.target;
        switch (i) {
            // Passes the query string, not the QueryInfo, to the prebid callback.
            case 0:
                ((PrebidAdLoader.Callback2) target).onResult(((QueryInfo) arg).getQuery());
                return;
            // The flag is read when this task runs, so setting it any time before then suppresses
            // the -1 "ad request timeout" error.
            case 1: {
                // Report a timeout unless the request has already completed
                if (!((boolean[]) target)[0]) {
                    com.google.android.gms.ads.LoadAdError adError = new com.google.android.gms.ads.LoadAdError(-1, "ad request timeout", "", null, null);
                    ((AdManagerBannerListener) arg).onAdFailedToLoad(adError);
                    return;
                }
                return;
            }
            case 2:
                ((CameraStateHolder.Listener) target).callback.onDisconnected((CameraDevice) arg);
                return;
            case 3: {
                int code = ((CodeProvider) target).getCode();
                ((Try) arg).onSuccess(code);
                return;
            }
            // Types 4 to 10 forward to static helpers with target and arg in the order each one
            // expects.
            case 4: com.inmobi.media.C0_2.a((com.inmobi.media.E0_2) target, (WeakReference) arg); return;
            case 5: com.inmobi.media.w0_2.a((z7_2) target, (com.inmobi.media.E0_2) arg); return;
            case 6: com.instabug.anr.b_2.q((com.instabug.anr.b_2) target, (String) arg); return;
            case 7: com.instabug.apm.screenloading.handler.c_2.c((com.instabug.apm.screenloading.handler.c_2) target, (Activity) arg); return;
            case 8: MobileFuseRewardedAd.b((MobileFuseRewardedAd) target, (MobileFuseRewardedAd.Listener) arg); return;
            case 9: CommentItemVH.startHighlightAnim((CommentItemVH) target, (Comment) arg); return;
            case 10: SearchPlacesFragment$initAutoCompleteLayout$2.onQueryChanged((CharSequence) target, (SearchPlacesFragment) arg); return;
            // Any type above 10 lands here.
            default:
                PermissionModule mod = (PermissionModule) target;
                mod.getClass();
                PlayerCore owner = mod.inner.owner;
                // The session is stored on the owner before event 25 is posted, so handlers of
                // that event can read the new value.
                VideoDimensions session = owner.session = (VideoDimensions) arg;
                final ListenerEvent event = new ListenerEvent(session, 1);
                owner.handler.post(25, event);
                return;
        }
    }
}
