package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;

import cameracompat.SessionStateCallbacks;

import com.appsflyer.internal.AFi1hSDK;
import com.facebook.ads.AdError;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.g8_2;
import com.instabug.bug.invocation.invoker.ScreenRecordingFab;
import com.instabug.crash.CrashPlugin;
import com.instabug.library.ReproConfigurations;
import com.instabug.library.util.OnVideoFrameReady;
import com.instabug.library.util.VideoManipulationUtils;

import java.util.Collection;

/**
 * Runnable whose action is picked by type. The creator must pair each type with the matching first
 * and second types, or the cast throws when run.
 */
public final class DeferredAction implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public DeferredAction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Report a timeout if the ad has not answered yet
                if (!((boolean[]) first)[0]) {
                    final AdError errObject = new AdError(-1, "ad request timeout");
                    ((NativeAdFacebookListener) second).onError(null, errObject);
                }
                return;
            case 1:
                ((SessionStateCallbacks.StateHolder) first).listener.onReady((CameraCaptureSession) second);
                return;
            case 2:
                g8_2.x((g8_2) first, (AdMetaInfo) second);
                return;
            case 3:
                AFi1hSDK.a((AFi1hSDK) first, (Context) second);
                return;
            case 4:
                ScreenRecordingFab.b((ScreenRecordingFab) first, (Activity) second);
                return;
            case 5:
                final ReproConfigurations config = (ReproConfigurations) second;
                CrashPlugin.b((CrashPlugin) first, config);
                return;
            case 6:
                com.instabug.library.diagnostics.sdkEvents.e_2.e((com.instabug.library.diagnostics.sdkEvents.e_2) first,
                        (Collection) second);
                return;
            case 7:
                com.instabug.library.sessionreplay.monitoring.A_2.g((com.instabug.library.sessionreplay.monitoring.A_2) first,
                        (com.instabug.library.sessionreplay.monitoring.m_2) second);
                return;
            default:
                VideoManipulationUtils.a((OnVideoFrameReady) first, (Bitmap) second);
        }
    }
}
