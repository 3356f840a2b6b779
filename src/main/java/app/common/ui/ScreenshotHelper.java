/*
 * Captures a window's root view as a quality-100 JPEG under the files directory's report folder,
 * named by the formatted current time. It records the file in a static field and returns it. When
 * the given activity is AddCommentActivity, the comment list activity's window is captured
 * instead. Any failure is printed and swallowed.
 */
package app.common.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.renteto.feature.comment.CommentListActivity;
import com.renteto.infra.ui.AppSessionTracker;

import java.io.File;
import java.io.FileOutputStream;

import app.util.TimeFormatter;

public final class ScreenshotHelper {

    /**
     * A capture that fails before a new file is assigned returns this field's previous value, or
     * null.
     */
    public static File screenshotFile;

    public static File captureScreen(Activity activity) {
        try {
            File dirFile = new File(StoragePaths.getFilesPath() + "/report");
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            String fileName = StoragePaths.getFilesPath() + "/report/" +
                              TimeFormatter.formatCurrentTime() + ".jpg";
            AppSessionTracker tracker = AppSessionTracker.InstanceHolder.instance;
            // The view comes from the tracker's current activity. The activity argument only
            // selects the special case below.
            View view = tracker.getCurrentActivity().getWindow().getDecorView().getRootView();
            if (activity.getClass().getSimpleName().equals("AddCommentActivity")) {
                // If several activities match, the last match in the list wins.
                for (Activity a : tracker.getActivities()) {
                    if (a.getClass().getSimpleName().equals(CommentListActivity.TAG)) {
                        view = a.getWindow().getDecorView().getRootView();
                    }
                }
            }
            view.setDrawingCacheEnabled(true);
            // The cache is copied before it is disabled, because disabling the drawing cache
            // releases its bitmap.
            Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            screenshotFile = new File(fileName);
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return screenshotFile;
    }
}
