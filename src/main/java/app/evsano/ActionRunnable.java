package app.evsano;

import android.app.Activity;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.J2_2;
import com.instabug.library.sessionreplay.B_2;
import com.renteto.ParticleApplication;
import com.renteto.data.News;
import com.renteto.feature.guide.login.utils.LoginUtils;
import com.renteto.feature.newsdetail.related.helper.CommentListHelper;
import com.renteto.feature.trendingtopic.ui.upload.PostWaitingStatusDialogFragment;

import app.logging.LogSession;
import melritro.ReadingHistoryManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import surface.SurfaceController;

import video.VideoSurfaceView;

/**
 * Runs one of several unrelated deferred actions on target, chosen by taskId; target must be of
 * the type that case casts to, or run throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public ActionRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // A "flush" session is never written to a file: write treats it as a forced
            // rotate-and-upload request.
            case 0 -> {
                OfflineLogger outer = (OfflineLogger) target;
                LogSession session = new LogSession();
                session.eventName = "flush";
                session.docId = "flush";
                session.params.addProperty("subType", "flush");
                session.params.add("context", null);
                outer.write(session, true);
            }
            case 1 -> J2_2.a((J2_2) target);
            case 2 -> {
                Exception exception = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                ((CallbackToFutureAdapter.Completer) target).setException(exception);
            }
            case 3 -> ((com.instabug.bug.invocation.b_2) target).p();
            case 4 -> B_2.c((B_2) target);
            case 5 -> LoginUtils.runOneTapLogout((Activity) target);
            case 6 -> CommentListHelper.scrollToLocatedComment((CommentListHelper) target);
            case 7 -> PostWaitingStatusDialogFragment.onSuccessTimeout((PostWaitingStatusDialogFragment) target);
            case 8 -> {
                SurfaceController outer = (SurfaceController) target;
                // Hands the pending release to the controller's executor as LogActionRunnable task
                // 14, which only acts if releasePending is still set.
                outer.executor.execute(new LogActionRunnable(outer, 14));
            }
            case 9 -> {
                VideoSurfaceView outer = (VideoSurfaceView) target;
                Surface surface = outer.surface;
                // Listeners are told before anything is released, and only if a surface existed.
                if (surface != null) {
                    for (VideoSurfaceView.SurfaceListener listener : outer.listeners) {
                        listener.onSurfaceDestroyed();
                    }
                }

                SurfaceTexture surfaceTexture = outer.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }

                if (surface != null) {
                    surface.release();
                }

                // Cleared last, so a second run finds nulls and releases nothing twice.
                outer.surfaceTexture = null;
                outer.surface = null;
            }
            case 10 -> {
                News news = (News) target;
                // replace the stored entry for this document
                synchronized (ParticleApplication.instance) {
                    try {
                        ReadingHistoryManager.getInstance().delete(news.docid);
                        ReadingHistoryManager.getInstance().insert(ReadingHistoryManager.toValues(news));
                    } catch (SQLException ignored) {
                    }
                }
            }
            // Any taskId above 10 lands here, so an unknown id casts target to
            // CarouselLayoutManager.
            default -> ((CarouselLayoutManager) target).s();
        }
    }
}
