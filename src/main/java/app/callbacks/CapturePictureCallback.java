/*
 * Bundles two untyped slots, target and payload, and gives them a different meaning for each
 * interface method, so each method casts them to its own types and any other pairing throws
 * ClassCastException. apply reads quality and rotation from the first capture settings and starts
 * a TakePictureTask on the session's pipeline processor. If there is no pipeline, apply returns an
 * already-failed future instead. run returns a completed CommandResult(-100) once the session is
 * released; otherwise it runs the wrapped task and chains the handler onto its future. invoke and
 * onClick each pass their two slots straight to a listener or a static view handler.
 */
package app.callbacks;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import app.asyncutil.FutureChains;
import app.asyncutil.ImmediateResult;
import app.camera.CameraSession;
import app.camera.CaptureController;
import app.cameraconfig.CaptureSettings;
import app.cameraconfig.OptionKey;
import app.cameraconfig.OptionStore;
import app.capture.CapturePipeline;
import app.capture.CaptureProcessor;
import app.capture.TakePictureTask;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import app.future.Results;
import session.CommandResult;
import app.session.Session;
import app.session.SessionImpl;
import app.session.SessionStub;
import app.sessionresult.ResultSender;
import app.util.FutureUtil;
import app.util.ListenerList;

import com.renteto.data.card.UGCShortPostCard;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.video.ImageViewPagerAdapter;

import java.util.ArrayList;

public final class CapturePictureCallback implements ListenerList.Event, SessionStub.SessionTask, AsyncFunction, ImageViewPagerAdapter.OnItemClickListener {
    /**
     * Controller, wrapped session task, event context or card view, depending on which method
     * runs.
     */
    public final Object target;
    /**
     * Settings list, result handler, string or post card; its type must match the method used with
     * this target.
     */
    public final Object payload;

    public CapturePictureCallback(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        Object quality;
        // The chained input is only cast to Void and never read.
        Void ignored = (Void) input;
        CaptureController controller = (CaptureController) this.target;
        // Throws NullPointerException here, before any settings are read, if no controller was
        // supplied.
        controller.getClass();
        ArrayList concurrentConfigs = (ArrayList) this.payload;
        // Only element 0 is read, so an empty list throws IndexOutOfBoundsException.
        OptionStore options = ((CaptureSettings) concurrentConfigs.get(0)).options;
        OptionKey qualityKey = CaptureSettings.QUALITY;
        try {
            quality = options.retrieve(qualityKey);
        } catch (IllegalArgumentException e) {
            // An unset quality option falls back to 100.
            quality = 100;
        }
        int qualityValue = ((Integer) quality).intValue();
        OptionStore rotationOptions = ((CaptureSettings) concurrentConfigs.get(0)).options;
        OptionKey rotationKey = CaptureSettings.ROTATION;
        // Starts at 0, so an unset rotation leaves the value at 0.
        Object rotation = 0;
        try {
            rotation = rotationOptions.retrieve(rotationKey);
        } catch (IllegalArgumentException e) {
            // option not set: keep the default rotation
        }
        int rotationValue = ((Integer) rotation).intValue();
        CameraSession session = (CameraSession) controller.core.session;
        CapturePipeline pipeline = session.pipeline;
        // The pipeline must exist before a capture can start.
        if (pipeline != null) {
            CaptureProcessor processor = pipeline.processor;
            // The task receives both derived values; for example, unset options give quality 100
            // and rotation 0.
            return FutureChains.nonCancellable(CallbackToFutureAdapter.getFuture(new TakePictureTask(processor, qualityValue, rotationValue)));
        }
        Exception exception = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateResult.Failed<>(exception);
    }

    @Override
    public final Object run(SessionImpl session, Session.Controller controller, int sequence) {
        // Checked first, so a released session never reaches the wrapped task.
        if (session.isReleased()) {
            return Results.immediate(new CommandResult(-100));
        }
        ListenableFuture result = (ListenableFuture) ((SessionStub.SessionTask) this.target).run(session, controller, sequence);
        // The handler's work is chained after the task's future instead of running right away.
        return FutureUtil.transformAsync(result, new ResultSender(session, controller, (SessionStub.ResultHandler) this.payload));
    }

    @Override
    public final void invoke(Object listener) {
        ((PlaybackToggleButton) listener).onAudioDecoderReleased((PlaybackToggleButton.EventContext) this.target, (String) this.payload);
    }

    @Override
    public final void onClick(int position) {
        // The clicked pager position is forwarded unchanged, together with the stored view and
        // card.
        ReactionShortPostCardView.handleShortPostSelect((ReactionShortPostCardView) this.target, (UGCShortPostCard) this.payload, position);
    }
}
