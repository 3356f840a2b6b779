package app.ads;

import com.appsflyer.internal.AFj1vSDK;
import com.inmobi.media.N7_2;
import com.instabug.library.util.threading.PoolProvider;
import com.renteto.feature.newslist.RecyclerListFragment;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.share.ShareImageDialogFragment$showNewsCard$1;

import app.analytics2.SessionState;
import app.camera.SurfaceOwner;
import app.chat.ChatController;
import concurrent.BackgroundExecutor2;
import app.misc.SavedListSyncTask;
import app.runnable.ControlsVisibilityController;
import app.startup2.EmptyTaskState;
import app.ads2.PrebidAdLoader;

import java.lang.ref.WeakReference;

/**
 * Type-dispatched runnable. Unlike DelayedRunnable, the constructor takes the target first and the
 * type second.
 */
public final class EndAllTracesTask implements Runnable {
    public final int type;
    public final Object target;

    public EndAllTracesTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            // Reports failure to a prebid callback as a null result.
            case 0:
                ((PrebidAdLoader.Callback2) this.target).onResult(null);
                return;
            case 1:
                ((ControlsVisibilityController) this.target).hideTimer.start();
                return;
            case 2:
                SessionState sessionState = (SessionState) this.target;
                String str = null;
                boolean changed = false;
                // The mark is tested and cleared under one lock, so two runs cannot both see it
                // set and persist the same change twice.
                synchronized (sessionState.referrer) {
                    if (sessionState.referrer.isMarked()) {
                        str = sessionState.referrer.getReference();
                        sessionState.referrer.set(str, false);
                        changed = true;
                    }
                }
                if (changed) {
                    // Persists the value read under the lock, outside the lock, even if the
                    // referrer changes in between.
                    sessionState.store.persistValue(sessionState.sessionKey, str);
                    return;
                }
                return;
            case 3:
                androidx.camera.core.f_2 cameraTask = (androidx.camera.core.f_2) this.target;
                // Only this case tolerates a null target.
                if (cameraTask != null) {
                    cameraTask.e();
                    return;
                }
                return;
            case 4:
                N7_2.a((WeakReference) this.target);
                return;
            case 5:
                ((SurfaceOwner) this.target).release();
                return;
            case 6:
                com.instabug.apm.uitrace.manager.b_2.c((com.instabug.apm.uitrace.manager.b_2) this.target);
                return;
            case 7:
                AFj1vSDK.c((AFj1vSDK) this.target);
                return;
            case 8:
                com.instabug.anr.c_2.a((com.instabug.anr.c_2) this.target);
                return;
            case 9:
                com.instabug.bug.invocation.invoker.i_2.c((com.instabug.bug.invocation.invoker.i_2) this.target);
                return;
            case 10:
                PoolProvider.d((Runnable) this.target);
                return;
            case 11:
                com.instabug.survey.d_2.b((com.instabug.survey.d_2) this.target);
                return;
            case 12:
                RecyclerListFragment.runCheckAutoPlayVideoView((RecyclerListFragment) this.target);
                return;
            case 13:
                ShareImageDialogFragment$showNewsCard$1.hideLoadingOnAllFinish((ShareImageDialogFragment) this.target);
                return;
            case 14:
                ((ChatController) this.target).scrollToLatest();
                return;
            // Types 15 and above land here. getClass() throws NullPointerException on a null
            // target before the sync task is scheduled.
            default:
                ((EmptyTaskState) this.target).getClass();
                BackgroundExecutor2.executor.execute(new SavedListSyncTask(0));
                return;
        }
    }
}
