package app.ads;

import android.content.Context;

import com.amazon.device.ads.DTBAdRequest;
import com.appsflyer.internal.AFj1vSDK;
import com.facebook.GraphRequest;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.inmobi.media.v8_2;
import com.instabug.apm.networkinterception.APMNetworkLogWrapper;
import com.instabug.library.util.threading.PoolProvider;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;
import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationDialogFragment;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.videocreator.article.pop.SimpleShortPostCreationFragment;
import com.almevia.android.ads.internal.util.viewability.ViewabilityTracker;

import app.ads2.PrebidAdLoader;
import app.visibility2.BannerAd2;
import app.dispatch4.FutureHolder;
import app.dispatch4.SurfaceOutput;
import concurrent.BackgroundExecutor2;
import feed.FeedLoader;
import lifecycle.StatefulTask;
import playback.PlaybackLoop;
import player.BasePlayer;
import player.VideoPlayer;
import render.RenderHandler;
import render.RenderView;
import startup.StartupTask;
import surface.SurfaceListener;
import sync.RefCounter;
import tasks.PlayerTask;

/**
 * Runs one of many deferred actions chosen by kind. target is cast to the type that kind expects,
 * and any kind above 19 starts a stateful task.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * This constructor always uses kind 4 for a render view.
     */
    public DeferredRunnable(RenderView renderView, String label) {
        this.kind = 4;
        this.target = renderView;
    }

    public DeferredRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrebidAdLoader.Callback2 callback2 = (PrebidAdLoader.Callback2) this.target;
                // Kind 0 reports that no query string is available by passing null.
                callback2.onResult((String) null);
                return;
            case 1:
                PlaybackLoop.EventHandler eventHandler = (PlaybackLoop.EventHandler) this.target;
                // Kind 1 posts message 1 to the playback handler.
                eventHandler.sendEmptyMessage(1);
                return;
            case 2:
                java.util.concurrent.Executor background = BackgroundExecutor2.executor;
                StartupTask startupTask = new StartupTask((Context) this.target, 0);
                // Kind 2 runs startup work on the background executor rather than the calling
                // thread.
                background.execute(startupTask);
                return;
            case 3:
                BannerAd2 outer = ((BannerAd2.BidTask) this.target).outer;
                outer.bidListener.onBidResponse(outer);
                return;
            case 4:
                // Kind 4 does nothing when no surface listener is attached.
                SurfaceListener surfaceListener = ((RenderView) this.target).renderer.surfaceListener;
                if (surfaceListener != null) {
                    // The listener must be a VideoPlayer, or the cast throws ClassCastException.
                    BasePlayer player = (VideoPlayer) surfaceListener;
                    // The output is flushed here first, and follow-up work is then posted to the
                    // player's handler.
                    player.engine.output.flush();
                    ((RenderHandler) player.handler).post(new PlayerTask(player, 6));
                }
                return;
            case 5:
                v8_2.b((v8_2) this.target);
                return;
            case 6:
                FeedLoader feedLoader = (FeedLoader) this.target;
                // 300000 ms = 5 minutes
                if (feedLoader.elapsedMs >= 300000L) {
                    // Once the threshold is reached, the loader is marked timed out and the
                    // counter restarts from zero.
                    feedLoader.callback.outer.timedOut = true;
                    feedLoader.elapsedMs = 0L;
                }
                return;
            case 7:
                FutureHolder.FutureHolderState futureHolderState = (FutureHolder.FutureHolderState) this.target;
                SurfaceOutput surfaceOutput = futureHolderState.surfaceOutput;
                // Kind 7 closes any surface output and releases the completer only when no future
                // is pending.
                if (surfaceOutput != null) {
                    surfaceOutput.close();
                }
                if (futureHolderState.pendingFuture == null) {
                    futureHolderState.completer.release();
                    return;
                }
                return;
            case 8:
                RefCounter refCounter = (RefCounter) this.target;
                // The count changes under the lock, so concurrent decrements are not lost.
                synchronized (refCounter.lock) {
                    // A closed counter ignores further decrements.
                    if (!refCounter.closed) {
                        long count = refCounter.count - 1;
                        refCounter.count = count;
                        if (count <= 0) {
                            // Exactly zero calls finish, while below zero records an
                            // IllegalStateException instead. For example, count 1 becomes 0 and
                            // finishes, but count 0 becomes -1 and records a failure.
                            if (count < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Taking the same lock again is allowed because Java monitors are
                                // reentrant.
                                synchronized (refCounter.lock) {
                                    refCounter.failure = illegalStateException;
                                }
                                return;
                            }
                            refCounter.finish();
                        }
                    }
                }
                return;
            case 9:
                DTBAdRequest.c((DTBAdRequest) this.target);
                return;
            case 10:
                AFj1vSDK.b((AFj1vSDK) this.target);
                return;
            case 11:
                AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) this.target);
                return;
            case 12:
                APMNetworkLogWrapper.a((APMNetworkLogWrapper) this.target);
                return;
            case 13:
                com.instabug.crash.b_2.b((com.instabug.crash.b_2) this.target);
                return;
            case 14:
                PoolProvider.e((Runnable) this.target);
                return;
            case 15:
                NewsModuleVerticalCardView.notifyFeedbackListener((NewsModuleVerticalCardView) this.target);
                return;
            case 16:
                SubscriptionConfirmationDialogFragment.dismissIfShowing((SubscriptionConfirmationDialogFragment) this.target);
                return;
            case 17:
                VideoStreamFragment.initItemsAutoPlay((VideoStreamFragment) this.target);
                return;
            case 18:
                SimpleShortPostCreationFragment.onUploadFinished((SimpleShortPostCreationFragment) this.target);
                return;
            case 19:
                ViewabilityTracker.heartbeat((ViewabilityTracker) this.target);
                return;
            default:
                // The default kind marks the task ready and starts it only if it is already in
                // STARTED.
                StatefulTask statefulTask = ((StatefulTask.StartCallback) this.target).outer;
                statefulTask.ready = true;
                if (statefulTask.state == StatefulTask.State.STARTED) {
                    statefulTask.start();
                }
                return;
        }
    }
}
