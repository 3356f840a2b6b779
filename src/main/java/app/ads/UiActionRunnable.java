/*
 * Runnable that runs one of several deferred actions on target, chosen by type. Type 0 stops a
 * RefreshHolder's bid loader: it empties the refresh timer's handler, cancels any running bid
 * task, and drops the pending bid and listener. Types 1 to 7 each cast target and pass it to one
 * call. Any other type invokes target as an Action.
 */
package app.ads;

import android.os.AsyncTask;
import android.os.Handler;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.inmobi.media.Ic_2;
import com.inmobi.media.c7_2;
import com.instabug.featuresrequest.ui.custom.ThanksActivity;
import com.mobilefuse.sdk.MobileFuse;
import com.mobilefuse.sdk.SdkInitListener;
import com.renteto.feature.guide.v1.UserGuideActivity;
import com.renteto.feature.video.NBPlayerView;
import bidding.BidLoader2;
import refresh.RefreshHolder;
import timer.RefreshTimer;
import tasks.BidTask;
import logging.Logger2;
import actions.Action;

public final class UiActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public UiActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        AsyncTask asyncTask;
        switch (this.type) {
            case 0:
                BidLoader2 bidLoader2 = ((RefreshHolder) this.target).loader;
                // A holder without a loader makes this case a no-op.
                if (bidLoader2 != null) {
                    Logger2.log(3, "a", "Cancel refresh timer");
                    RefreshTimer refreshTimer = bidLoader2.refreshTimer;
                    Handler handler = refreshTimer.handler;
                    if (handler != null) {
                        // Removing with a null token drops every queued callback and message on
                        // that handler, so no queued refresh runs.
                        handler.removeCallbacksAndMessages(null);
                    }
                    Handler handler2 = refreshTimer.handler;
                    if (handler2 != null) {
                        handler2.removeCallbacksAndMessages(null);
                    }
                    // After this the timer has no handler, so any later reader must allow for
                    // null, as the checks above do.
                    refreshTimer.handler = null;
                    BidTask bidTask2 = bidLoader2.bidTask;
                    if (bidTask2 != null && (asyncTask = bidTask2.asyncTask) != null) {
                        // cancel(true) lets AsyncTask interrupt the task's thread if the task is
                        // already running.
                        asyncTask.cancel(true);
                    }
                    // Cleared last, so the loader keeps no bid or listener once it is stopped.
                    bidLoader2.pendingBid = null;
                    bidLoader2.pendingListener = null;
                    return;
                }
                return;
            case 1:
                Ic_2.a((Ic_2) this.target);
                return;
            case 2:
                c7_2.a((c7_2) this.target);
                return;
            case 3:
                AnalyticsUserIDStore.b((String) this.target);
                return;
            case 4:
                ThanksActivity.w((ThanksActivity) this.target);
                return;
            case 5:
                MobileFuse.a((SdkInitListener) this.target);
                return;
            case 6:
                ((UserGuideActivity) this.target).doGuestLogin();
                return;
            case 7:
                NBPlayerView.e((NBPlayerView) this.target);
                return;
            // Negative types and types above 7 all end here, so their target must be an Action.
            default:
                ((Action) this.target).invoke();
                return;
        }
    }
}
