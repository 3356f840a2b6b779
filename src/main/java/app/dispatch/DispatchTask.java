/*
 * A Runnable that defers one operation, chosen by kind, to the executor it is posted on. The
 * operations include listener removal, media session state sync, error reporting, output updates,
 * surface setup for a GL processor, audio input state changes and nested executor dispatch. Target
 * and argument are cast differently for each kind, so the kind and both objects must agree. Kind 4
 * ties the processor's GL renderer, a new SurfaceTexture and the surface request together, and it
 * checks that it runs on the renderer's GL thread.
 */
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Size;
import android.view.Surface;

import androidx.camera.view.PreviewView$a;

import java.util.HashSet;

import audio.ErrorRelay;
import common.TimelineInfo;
import androidx.camera.core.SurfaceRequest;
import effects.GlRenderer;
import androidx.camera.core.SurfaceProcessor;
import effects.SurfaceReleaseTask;
import encoder.EncoderInput;
import encoder.EncoderPipeline;
import executors.ExecutorRef;
import executors.ThreadExecutor;
import gl.GlChecks;
import output.OutputController;
import pages.PageCallback;
import player.PlayerCore;
import recording.AudioInput;
import session.LegacySessionBridge;
import session.PlayerWrapper;
import tasks.TransformationListener;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                CameraSession.Tracker tracker = ((CameraSession) target).tracker;
                HashSet listeners = tracker.listeners;
                PageCallback pageCallback = (PageCallback) argument;
                // The callback is removed from both sets, so it gets no further calls from either
                // one.
                listeners.remove(pageCallback);
                tracker.others.remove(pageCallback);
                return;
            case 1:
                LegacySessionBridge bridge = (LegacySessionBridge) target;
                PlayerWrapper player = (PlayerWrapper) argument;
                PlaybackStateCompat playbackState = player.createPlaybackState();
                bridge.sessionCompat.setPlaybackState(playbackState);
                // Command 17 controls timeline access; without it, the metadata is updated from
                // the empty timeline.
                TimelineInfo timeline = player.availableCommands().contains(17) ? player.timeline() : TimelineInfo.EMPTY;
                bridge.metadata.update(timeline);
                return;
            case 2:
                ErrorRelay errorRelay = (ErrorRelay) target;
                PlayerCore.Listener listener = errorRelay.listener;
                Exception exc = (Exception) argument;
                // Forwards the exception to the analytics collector of the listener's enclosing
                // player.
                listener.this$0.analyticsCollector.reportError(exc);
                return;
            case 3:
                OutputController.Request request = (OutputController.Request) target;
                ((OutputController) argument).apply(request.primary, request.secondary);
                return;
            case 4:
                SurfaceProcessor processor = (SurfaceProcessor) target;
                // Incremented before the surface is created; the release task built below receives
                // the same processor.
                processor.pendingCount++;
                GlRenderer renderer = processor.renderer;
                // Both checks run before any GL object is created: the renderer must be
                // initialized, and the call must be on its GL thread.
                GlChecks.verify(renderer.initialized, true);
                GlChecks.verifyThread(renderer.glThread);
                int textureId = renderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                SurfaceRequest payManager = (SurfaceRequest) argument;
                Size size = payManager.resolution;
                // The buffer size follows the requested resolution; for example, a 1920×1080
                // request gives a 1920×1080 buffer.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                TransformationListener transformationListener = new TransformationListener(processor, payManager);
                ThreadExecutor glExecutor = processor.glExecutor;
                payManager.setListener(glExecutor, transformationListener);
                // The release task receives the texture and the surface so they can be released
                // when the requester is done; the transformation listener and the release callback
                // both run on the GL executor.
                payManager.provideSurface(surface, glExecutor, new SurfaceReleaseTask(processor, payManager, surfaceTexture, surface));
                // Frame-available callbacks are delivered on the processor's GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                return;
            case 5:
                com.instabug.library.datahub.d_2.c((com.instabug.library.datahub.d_2) target, (String) argument);
                return;
            case 6:
                AudioInput audioInput = (AudioInput) target;
                int ordinal = audioInput.state.ordinal();
                // In states 0 and 1 the change is accepted, but the input state is set only when
                // it differs, so repeating the same state does nothing.
                if (ordinal == 0 || ordinal == 1) {
                    EncoderInput.State currentState = audioInput.inputState;
                    EncoderInput.State newState = (EncoderInput.State) argument;
                    if (currentState != newState) {
                        audioInput.setInputState(newState);
                        return;
                    }
                    return;
                }
                if (ordinal == 2) {
                    // Ordinal 2 means the source has been released; higher ordinals are ignored.
                    throw new AssertionError("AudioSource is released");
                }
                return;
            case 7:
                ExecutorRef executorRef = (ExecutorRef) target;
                EncoderPipeline.Callback pipelineCallback = (EncoderPipeline.Callback) argument;
                // Posts a LifecycleRunnable of kind 8 for the callback through the executor
                // reference instead of running it here.
                executorRef.execute(new LifecycleRunnable(pipelineCallback, 8));
                return;
            default:
                ((PreviewView$a) target).this$0.p.a((SurfaceRequest) argument);
                return;
        }
    }
}
