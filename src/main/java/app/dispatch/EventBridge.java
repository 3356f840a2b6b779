/*
 * Lets one object stand in for eight callback interfaces by holding a single target and casting
 * it, in each method, to the type that callback needs. Each method is a separate route: analytics
 * registration, flash future creation, comment matching, a session request, task completion,
 * paging, activity results and thumb state. The routes share nothing but the target, so an
 * instance works only through the interface whose type matches its target.
 */
package app.dispatch;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renteto.data.News;
import com.renteto.data.comment.Comment;
import com.renteto.feature.community.detail.CommunityDetailViewModel;
import com.renteto.feature.content.item.LoadMoreItem;
import com.renteto.feature.content.model.ContentCommentModel;
import com.renteto.feature.ugc.ThumbStateListener;
import com.renteto.feature.videocreator.prompthub.VideoPromptHubFragment;
import com.renteto.feature.widgets.card.CardBottomBar;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import app.analytics.AnalyticsBridge;
import app.callbacks.Condition;
import app.crashlytics.CrashlyticsCallback;
import app.crashlytics.CrashlyticsInit;
import app.crashlytics.CrashlyticsLogger;
import app.navigation.ActivityResultRouter;
import common.SessionArgs;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import results.ResultFuture;
import results.ResultFutures;
import session.CommandResult;
import session.LegacySessionBridge;
import session.SessionHost;
import session.SessionImpl;

public final class EventBridge implements AsyncFunction, CrashlyticsInit, LegacySessionBridge.ControllerTask, ThumbStateListener, LoadMoreItem.Callback, ActivityResultRouter.ResultCallback2, Condition, OnCompleteListener {

    /**
     * The single receiver; for the comment check it is a String.
     */
    public final Object target;

    public EventBridge(LegacySessionBridge bridge, SessionArgs sessionArgs) {
        this.target = bridge;
    }

    public EventBridge(Object obj) {
        this.target = obj;
    }

    @Override // app.crashlytics.CrashlyticsInit
    public void register(CrashlyticsCallback crashlyticsCallback) {
        AnalyticsBridge analyticsBridge = (AnalyticsBridge) this.target;
        // Synchronizing on the bridge makes the sink check, the pending add and the registration
        // one step for other code that locks the same bridge.
        synchronized (analyticsBridge) {
            // When the sink is the logger, the callback is also queued in pending; it is
            // registered with the sink in either case.
            if (analyticsBridge.eventSink instanceof CrashlyticsLogger) {
                analyticsBridge.pending.add(crashlyticsCallback);
            }
            analyticsBridge.eventSink.register(crashlyticsCallback);
        }
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public ResultFuture apply(Object obj) {
        CameraController.FlashHandler flashHandler = (CameraController.FlashHandler) this.target;
        // Wraps a FlashResolveTask, so the returned future completes when that task sets its
        // completer; the input value is ignored.
        return CallbackToFutureAdapter.getFuture(new FlashResolveTask(flashHandler));
    }

    @Override // app.callbacks.Condition
    public boolean isCommentVisible(Comment comment) {
        // Target is the string passed to the model's matcher along with the comment.
        return ContentCommentModel.matchesComment((String) this.target, comment);
    }

    @Override // session.LegacySessionBridge.ControllerTask
    public void dispatchRequest(SessionHost.Controller controller) {
        SessionImpl sessionImpl = ((LegacySessionBridge) this.target).session;
        // Acts only when the player has a current item; otherwise the request does nothing.
        if (sessionImpl.player.currentMediaItem() != null) {
            sessionImpl.clearFor(controller);
            ResultFutures.completed(new CommandResult(-6));
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        TasksKt.b((CompletableDeferred) this.target, task);
    }

    @Override // com.renteto.feature.content.item.LoadMoreItem.Callback
    public void onLoadMore(Object obj) {
        // The load-more value must be an Integer or the cast throws.
        VideoPromptHubFragment.loadMoreVideos((VideoPromptHubFragment) this.target, (Integer) obj);
    }

    @Override // app.navigation.ActivityResultRouter.ResultCallback2
    public void onResult(int resultCode, Intent intent) {
        CardBottomBar.onCommentResult((CardBottomBar) this.target, resultCode, intent);
    }

    @Override // com.renteto.feature.ugc.ThumbStateListener
    public void onStateChanged(String str, News news, int oldState, int newState) {
        // Forwards the string, the news item and the old and new thumb states unchanged.
        CommunityDetailViewModel.onThumbStateChanged((CommunityDetailViewModel) this.target, str, news, oldState, newState);
    }
}
