package app.ads2;

import camera.CameraImpl;
import camera.CameraStateTracker;
import camera.FinalResultTask;

import checks.Preconditions;

import core.CaptureResult;
import androidx.camera.core.SurfaceRequest;
import core.RequestProcessor;

import diagnostics.ExceptionLogger;

import executor.PriorityThreadFactory;

import imagecapture.CaptureCallback;
import imagecapture.CaptureRequestHolder;
import imagecapture.ScanSession;

import logging.Logger2;

import app.navigation.CallbackAdapter;

import android.media.MediaFormat;
import android.os.StrictMode;

import com.inmobi.media.Pa_2;
import com.inmobi.media.Sa_2;
import com.instabug.chat.annotation.AnnotationView;
import com.renteto.feature.guide.login.AlienAccountLogin;
import com.almevia.android.ads.AdError;

import playback.FormatEventDispatcher;

import threads.ThreadChecks;

import video.VastVideoState;
import video.VideoAdView;
import video.VideoCreativeView;
import video.VideoPlayerView;

/**
 * Like SwitchTaskRunnable but carries an argument as well as a target; taskId picks the action and
 * the casts of both objects.
 */
public final class ArgTaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;

    public ArgTaskRunnable(int taskId, Object obj, Object obj2) {
        this.taskId = taskId;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object argument = this.argument;
        switch (this.taskId) {
            case 0:
                boolean[] loadedFlag = (boolean[]) target;
                NativeAdLoadListener2 listener = (NativeAdLoadListener2) argument;
                // Timeout task for a native ad load. It fails the load only if no result has set
                // the shared flag by now.
                if (!loadedFlag[0]) {
                    listener.onAdLoadFailed(new AdError(-1, "ad request timeout"));
                    return;
                }
                return;
            case 1:
                ((CameraStateTracker) target).registry.listeners.remove((CameraImpl.StateListener) argument);
                return;
            case 2:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) target;
                Runnable runnable = (Runnable) argument;
                // Runs on the new thread, so priority and strict-mode policy apply to the thread
                // executing the wrapped runnable.
                android.os.Process.setThreadPriority(threadFactory.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 3:
                VideoCreativeView creativeView = (VideoCreativeView) argument;
                VastVideoState context = (VastVideoState) target;

                context.getClass();
                try {
                    VideoPlayerView playerView = creativeView.getVideoPlayerView();
                    if (playerView == null) {
                        return;
                    }
                    long currentPosition = ((VideoAdView) playerView).getCurrentPosition();
                    long vastDuration = context.vastDuration;
                    long videoDuration = context.videoDuration;
                    // -1 means no VAST duration is set. Otherwise playback stops once the position
                    // reaches it, even if the file is longer.
                    if (vastDuration != -1 && currentPosition >= vastDuration) {
                        Logger2.log(3, VideoCreativeView.class.getName(), "VAST duration reached, video interrupted. VAST duration:" + context.vastDuration + " ms, Video duration: " + videoDuration + " ms");

                        VideoAdView videoAdView = (VideoAdView) playerView;
                        videoAdView.stopPlayback();
                        videoAdView.eventListener.onVideoInterrupted();
                    }
                    // A position that falls back to 0 after progress is read as playback having
                    // ended, so the full video duration is recorded instead of 0.
                    if (currentPosition == 0 && context.lastPosition > 0) {
                        context.lastPosition = videoDuration;
                    } else {
                        context.lastPosition = currentPosition;
                    }
                } catch (Exception e) {
                    ExceptionLogger.log(e, new StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "a");
                }
                return;
            case 4:
                ((RequestProcessor.Handler) target).handle((SurfaceRequest) argument);
                return;
            case 5:
                CaptureCallback callback = ((CaptureRequestHolder) target).callback;

                ThreadChecks.checkMainThread();

                // An aborted capture skips the final result entirely.
                if (!callback.aborted) {
                    // Final results must follow the image capture; a capture future that is not
                    // done fails this check.
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", callback.request.captureFuture.isDone());

                    // Marked complete before handing off, so the result is delivered once only.
                    callback.markComplete();

                    CaptureResult captureResult = (CaptureResult) argument;

                    ThreadChecks.checkMainThread();

                    ScanSession scanSession = callback.session;
                    // Delivered on the session's executor, not on the main thread where this check
                    // runs.
                    scanSession.getExecutor().execute(new FinalResultTask(scanSession, captureResult));
                }
                return;
            case 6:
                Pa_2.a((Pa_2) target, (Sa_2) argument);
                return;
            case 7:
                AnnotationView.b((AnnotationView) target, (com.instabug.chat.annotation.c_2) argument);
                return;
            case 8:
                AlienAccountLogin.loginAlienWith((AlienAccountLogin) target, (String) argument);
                return;
            // Any taskId above 8 dispatches a media-format event.
            default:
                ((FormatEventDispatcher) target).dispatch(new CallbackAdapter((MediaFormat) argument, 4));
                return;
        }
    }
}
