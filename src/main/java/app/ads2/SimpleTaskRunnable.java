package app.ads2;

import app.ads.AdLoadErrorRunnable;

import android.content.Context;

import com.renteto.feature.widgets.progress.ContentProgressBar;
import com.almevia.android.ads.AdError;

import deferred.DeferredAction;

import player.VideoPlayer;

import tasks.ScheduledTask;

import video.VideoAdView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable with one target and no argument; taskId picks the action and the expected target type.
 */
public final class SimpleTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public SimpleTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((AppOpenAdWrapper) this.target).onAdLoadFailed(new AdError(-1, "ad_unit_id is required"));
                return;
            case 1:
                VideoAdView videoAdView = (VideoAdView) this.target;
                VideoPlayer videoPlayer = videoAdView.player;
                // Pauses only a player that exists and is playing; otherwise does nothing.
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoAdView.pauseVideo();
                    return;
                }
                return;
            case 2:
                ContentProgressBar.runDelayedShow((ContentProgressBar) this.target);
                return;
            case 3:
                ((ScheduledTask) this.target).getClass();
                return;
            case 4:
                ((androidx.media3.ui.b_2) this.target).o();
                return;
            case 5:
                DeferredAction.runAction((DeferredAction) this.target);
                return;
            default:
                // Runs the error task on a new single-thread pool with no idle core threads, so
                // its thread ends after the task.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new AdLoadErrorRunnable((Context) this.target, 5));
                return;
        }
    }
}
