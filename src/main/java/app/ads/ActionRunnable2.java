package app.ads;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.Size;
import android.view.Surface;

import app.handlers.ResultHandler;
import app.messaging.MessageResultHandler;
import app.results.ResultData;
import gl.GlChecks;
import effects.GlRenderer;
import androidx.camera.core.SurfaceProcessor;
import camera.processing.SurfaceResultListener;
import androidx.camera.core.SurfaceRequest;

import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Xb;
import com.inmobi.media.q1_2;
import com.instabug.bug.internal.video.ScreenRecordingService;
import com.instabug.library.internal.video.ScreenRecordingServiceAction;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/**
 * Runs one action chosen by type. Both target and arg are cast for that type, so a mismatched pair
 * throws ClassCastException.
 */
public final class ActionRunnable2 implements Runnable {
    public final Object arg;
    public final Object target;
    public final int type;

    public ActionRunnable2(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        Object arg = this.arg;
        switch (i) {
            case 0:
                // Every registered bidder listener gets the click, in iteration order.
                Iterator<AdListener2> it = ((AdManager) target).bidderListeners.iterator();
                while (it.hasNext()) {
                    it.next().onClicked((String) arg);
                }
                return;
            case 1:
                ((ResultHandler) target).handle((ResultData) arg);
                return;
            case 2:
                InMobiBanner.a((InMobiBanner) target, (Function0) arg);
                return;
            case 3:
                com.inmobi.media.E0_2.a((com.inmobi.media.E0_2) target, (Xb) arg);
                return;
            case 4:
                q1_2.b((q1_2) target, (AdMetaInfo) arg);
                return;
            case 5:
                SurfaceProcessor processor = (SurfaceProcessor) target;
                // Counted before the renderer checks and before any surface is made.
                processor.requestCount++;
                SurfaceRequest payManager = (SurfaceRequest) arg;
                GlRenderer renderer = processor.renderer;
                // Renderer state and thread are checked before a texture is created from its ids.
                GlChecks.checkInitState(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                boolean primary = payManager.primary;
                // The primary request uses the primary texture and any other uses the secondary
                // one.
                int textureId = primary ? renderer.primaryTextureId : renderer.secondaryTextureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                Size size = payManager.resolution;
                // Buffer size follows the requested resolution, so produced frames match it.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                SurfaceResultListener resultListener = new SurfaceResultListener(processor, surfaceTexture, surface);
                payManager.provideSurface(surface, processor.executor, resultListener);
                // Only the secondary texture gets a frame listener here. The primary one is stored
                // without one.
                if (primary) {
                    processor.primarySurfaceTexture = surfaceTexture;
                    return;
                } else {
                    processor.secondarySurfaceTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler);
                    return;
                }
            case 6:
                ApsAsyncUtil.e((ApsAsyncUtil.ApsReturnRunnable) target, (ApsAsyncUtil.ApsExecutionListener) arg);
                return;
            case 7:
                ScreenRecordingService.d((ScreenRecordingService) target, (ScreenRecordingServiceAction.CustomeActions) arg);
                return;
            case 8:
                com.instabug.library.sessionV3.ratingDialogDetection.k_2.d((com.instabug.library.sessionV3.ratingDialogDetection.k_2) target, (Activity) arg);
                return;
            // Every type other than 0 to 8 treats target and arg as a message result.
            default:
                Message message = (Message) arg;
                MessageResultHandler.Callback callback = ((MessageResultHandler) target).callback;
                try {
                    // A missing "value" key yields null, which is passed on. Any exception from
                    // onResult is sent to onError.
                    callback.onResult(message.getData().getString("value"));
                    return;
                } catch (Exception e) {
                    callback.onError(e);
                    return;
                }
        }
    }
}
