/*
 * Receives the result of a PixelCopy request, holding the activity, the target bitmap, the
 * downstream listener and the map of hidden views to their original visibility. On result 0 it
 * optionally captures dialogs onto the bitmap, schedules the views to be restored and passes the
 * bitmap on. On any other result it recycles the bitmap, reports an exception carrying the code
 * and also restores the views.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.HashMap;

class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    final Activity activity;
    final Bitmap bitmap;
    final yg.b_2 listener;
    final HashMap viewVisibilities;

    public PixelCopyListener(Activity activity, Bitmap bitmap, yg.b_2 listener, HashMap viewVisibilities) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.listener = listener;
        this.viewVisibilities = viewVisibilities;
    }

    @Override
    public void onPixelCopyFinished(int i) {
        // Zero is PixelCopy.SUCCESS; every other code is handled as a failure.
        if (i == 0) {
            if (SettingsManager.getInstance().getShouldCaptureDialog()) {
                PixelCopyHelper.onCaptureCompleted(activity, i, bitmap);
            }
            // The views are restored by a posted main-thread task in both branches, so hidden
            // views reappear whatever the result.
            PixelCopyHelper.scheduleRestoreViews(viewVisibilities);
            ((Ig.a_2.a_3) listener).d(bitmap);
        } else {
            // The bitmap is recycled before the error is reported, so it must not be used after a
            // failure.
            bitmap.recycle();
            String errorMessage = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + i;
            InstabugSDKLogger.e("IBG-Core", errorMessage);
            ((Ig.a_2.a_3) listener).c(new Exception(errorMessage));
            PixelCopyHelper.scheduleRestoreViews(viewVisibilities);
        }
    }
}
