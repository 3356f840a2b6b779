/*
 * Holds an int kind, a target and a payload, all set once by the constructor, and when run
 * switches on kind to call one action on the target using the payload. Each case casts target and
 * payload to its own fixed types, so whoever builds the runnable must pair a kind with matching
 * objects, or run throws ClassCastException.
 */
package app.ads.msp;

import app.ads.AdListener2;

import app.auth.ViewInflater;

import payment.PayManager;
import payment.PayResult;

import scan.ScanSession;

import android.content.Context;
import android.view.Choreographer;
import android.view.View;

import com.inmobi.media.V0_2;
import com.renteto.feature.video.stream.ads.MediaViewOverlay;

import app.bridge.TrackDescriptor;

import playback.TrackBufferController;
import tasks.TaskHolder;
import playback.TrackBufferController.TrackSegment;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Runs one of several deferred actions, selected by kind, on a target with a payload.
public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 6 pick an explicit case; any other value, negative ones included, falls to the
     * default track-descriptor branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // The payload's ad id is forwarded to the listener with the fixed source tag
                    // "msp_sdk".
                    String adId = ((MspAdRegistry.AdLoadData) this.payload).adId;
                    ((AdListener2) this.target).onAdsLoaded(adId, "msp_sdk");
                    return;
                }
            case 1:
                ((PayManager.Listener) this.target).onResult((PayResult) this.payload);
                return;
            case 2:
                {
                    ((ScanSession) this.target).close();
                    // Objects.requireNonNull throws NullPointerException when given null; the cast
                    // on the next line also throws ClassCastException if the payload is another
                    // type.
                    Objects.requireNonNull(this.target);
                    Objects.requireNonNull((androidx.camera.core.d_2) this.payload);
                    return;
                }
            case 3:
                V0_2.a((Context) this.target, (V0_2) this.payload);
                return;
            case 4:
                {
                    Function2 callback = (Function2) this.payload;
                    com.instabug.terminations.j_2.d((com.instabug.terminations.j_2) this.target, callback);
                    return;
                }
            case 5:
                MediaViewOverlay.hidePopup((View) this.target, (Function0) this.payload);
                return;
            case 6:
                com.instabug.apm.uitrace.uihangs.b_2.d((com.instabug.apm.uitrace.uihangs.b_2) this.target,
                        (Choreographer.FrameCallback) this.payload);
                return;
            default:
                {
                    TaskHolder holder = (TaskHolder) this.target;
                    TrackDescriptor descriptor = (TrackDescriptor) this.payload;
                    // A cancelled holder makes this branch do nothing, so the controller keeps its
                    // previous descriptor and segments.
                    if (!holder.cancelled) {
                        TrackBufferController controller = holder.owner;
                        TrackDescriptor current = controller.descriptor;
                        if (current == null) {
                            // First descriptor: allocate one empty segment array per segment slot.
                            controller.segments = new TrackSegment[descriptor.segmentCount][];
                            // Arrays.fill stores the same zero-length array instance in every
                            // slot; with 3 slots, all three hold that one empty array.
                            Arrays.fill(controller.segments, new TrackSegment[0]);
                        } else {
                            // The segments array was sized from the first descriptor's count, so
                            // each later descriptor's count is compared against the current one
                            // before it replaces it.
                            ViewInflater.checkArgument(descriptor.segmentCount == current.segmentCount);
                        }
                        // The new descriptor is stored before rebuildSegments and
                        // notifyTrackChanged are called.
                        controller.descriptor = descriptor;
                        controller.rebuildSegments();
                        controller.notifyTrackChanged();
                    }
                    return;
                }
        }
    }
}
