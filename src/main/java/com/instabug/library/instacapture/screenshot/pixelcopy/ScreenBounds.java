/*
 * Computes the pixel size to capture for an activity. It takes the real display size and reduces
 * only the width by the sum of the edge cutouts from ScreenUtility. Width and height stay 0 when
 * the activity, its default display, its resources or its display metrics are null.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Point;
import android.util.Pair;
import android.view.Display;

import com.instabug.library.util.ScreenUtility;

public class ScreenBounds {
    public int width;
    public int height;

    public ScreenBounds(Activity activity) {
        // Null checks for all possibly null values used below
        if (activity == null) return;
        if (activity.getWindowManager().getDefaultDisplay() == null) return;
        if (activity.getResources() == null) return;
        if (activity.getResources().getDisplayMetrics() == null) return;

        Point size = getRealSize(activity.getWindowManager().getDefaultDisplay());
        int cutout = 0;
        Pair<Integer, Integer> info = ScreenUtility.getEdgesCutoutIfApplicable(activity);
        if (info != null) {
            // Example: a real size of 1080x2400 with cutouts 0 and 80 gives width 1000 and height
            // 2400.
            cutout = info.first + info.second;
        }
        width = size.x - cutout;
        height = size.y;
    }

    private Point getRealSize(Display display) {
        // Null check for the display parameter
        Point size = new Point();
        // A null display leaves the size at 0x0.
        if (display == null) return size;

        display.getRealSize(size);
        return size;
    }
}
