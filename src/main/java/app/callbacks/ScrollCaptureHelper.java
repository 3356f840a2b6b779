/*
 * Two static wrappers over platform types: one builds a ScrollCaptureTarget for a Compose view
 * from a rectangle, a point and a capture callback; the other sets the codec name on a
 * TrackChangeEvent builder.
 */
package app.callbacks;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.TrackChangeEvent;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollCaptureHelper {
    public static ScrollCaptureTarget createScrollCaptureTarget(AndroidComposeView view, Rect rect, Point point, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, rect, point, callback);
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
