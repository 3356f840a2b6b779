/*
 * Adapts one target object to many callback interfaces. Each callback method casts target to the
 * type it expects and forwards to it, so an instance works only through the interface that matches
 * how it was built. The kind field picks a branch only in attachCompleter (0, 1, or anything else)
 * and in invoke (3 versus the rest); the other callbacks ignore it. attachCompleter does one of
 * three things: it schedules a camera config update, stores the completer on a release task under
 * that task's lock, or puts it in an AtomicReference. In each case it returns the tag string that
 * the future adapter uses in its description.
 */
package app.dispatch;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.data.comment.Comment;
import com.renteto.feature.comment.reply.QuickCommentReplyListFragment;
import com.renteto.feature.settings.privacy.BlockedUserManageFragment;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.Callback2;
import app.navigation.ActivityResultRouter;
import common.PlayerApi;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import engine.EngineEvent;
import engine.EngineState;
import app.checks.StateChecks;
import app.settings.Settings2;
import engine.PlaybackSnapshot;
import store.EventStore;
import transactions.TransactionRunner;
import androidx.media3.common.util.ListenerSet;

public final class ActionAdapter implements CallbackToFutureAdapter.Resolver, TransactionRunner.Work, Settings2.Listener, ListenerSet.Event, com.instabug.featuresrequest.ui.custom.e_2.a_2, Callback2, SwipeRefreshLayout.OnRefreshListener, ActivityResultRouter.ResultCallback2 {
    /**
     * Selects the branch in attachCompleter and invoke; it is set once in the constructor.
     */
    public final int kind;
    /**
     * Receives every forwarded call; if its runtime type doesn't match the callback being invoked,
     * the cast throws ClassCastException.
     */
    public final Object target;

    public ActionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a() {
        com.instabug.featuresrequest.ui.featuresmain.b_2.q((com.instabug.featuresrequest.ui.featuresmain.b_2) target);
    }

    @Override
    public void accept(Object o) {
        QuickCommentReplyListFragment.onCommentReceived((QuickCommentReplyListFragment) target, (Comment) o);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                CameraSession cameraSession = (CameraSession) this.target;
                CommandTask commandTask = new CommandTask(0, cameraSession, completer);
                // The completer goes to CommandTask kind 0, which runs on the session executor and
                // later completes it by propagating a session-timeout future.
                cameraSession.executor.execute(commandTask);
                return "updateSessionConfigAsync";
            case 1:
                BannerTimeoutTask bannerTimeoutTask = (BannerTimeoutTask) target;
                // Holding the lock makes the null check and the assignment one step for anyone
                // else using the same lock; a second attachment fails checkState.
                synchronized (bannerTimeoutTask.lock) {
                    StateChecks.checkState("Release completer expected to be null", bannerTimeoutTask.completer == null);
                    bannerTimeoutTask.completer = completer;
                    return "Release[session=" + bannerTimeoutTask + "]";
                }
            case 2:
            // Kind 2 and any unknown kind share this branch.
            default:
                AtomicReference atomicReference = (AtomicReference) this.target;
                // Publishes the completer so another thread can read the reference and complete
                // the future later.
                atomicReference.set(completer);
                return "acquireInputBuffer";
        }
    }

    @Override
    public Object execute() {
        return ((EventStore) target).runQuery();
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 3:
                ((EngineState.Listener) o).onStateChanged(((EngineEvent) target).payload);
                return;
            default:
                PlayerApi.Listener listener = (PlayerApi.Listener) o;
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                // Both loading callbacks receive the same flag, one after the other.
                listener.onLoadingChanged(snapshot.isLoading);
                listener.onIsLoadingChanged(snapshot.isLoading);
                return;
        }
    }

    @Override
    public void onRefresh() {
        BlockedUserManageFragment.onSwipeRefresh((BlockedUserManageFragment) target);
    }

    @Override
    public void onResult(int resultCode, Intent intent) {
        NewsCardEmojiBottomBar.onCommentResult((NewsCardEmojiBottomBar) target, resultCode, intent);
    }
}
