package com.instabug.library.instacapture.screenshot.pixelcopy;

import Ig.q_2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;

import capture.ActivityCaptureCallback;

import com.instabug.library.diagnostics.IBGDiagnostics;
import com.instabug.library.instacapture.utility.MemoryUtils;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.HashMap;
import java.util.Map;

import yg.e_2;
import yg.k_2;

public abstract class PixelCopyHelper {

    /**
     * Captures the current activity window as a Bitmap using {@link PixelCopy},
     * hiding the views with the given IDs while capturing.
     *
     * @param activity     The Activity whose window should be captured.
     * @param ignoredViews An array of view IDs to be hidden during capture.
     * @return a source that completes with the screenshot Bitmap or an error.
     */
    public static yg.a_2 captureScreenshot(Activity activity, int[] ignoredViews) {
        yg.c_2 bitmapSource = emitter -> {
            ScreenBounds bounds = new ScreenBounds(activity);
            // Allocate empty bitmap, allocate more than currently available memory will result in OOM
            Bitmap captureHolderBitmap;

            try {
                // ARGB_8888 uses 4 bytes per pixel, so 1000 by 2000 needs 8,000,000 bytes. If that
                // is not below free memory, RGB_565 is used instead, which uses 2 bytes per pixel.
                // The cast to long keeps the product from overflowing int.
                if ((long) bounds.width * bounds.height * 4 < MemoryUtils.getFreeMemory(activity)) {
                    captureHolderBitmap = Bitmap.createBitmap(bounds.width, bounds.height, Bitmap.Config.ARGB_8888);
                } else {
                    captureHolderBitmap = Bitmap.createBitmap(bounds.width, bounds.height, Bitmap.Config.RGB_565);
                }

                ((Ig.a_2.a_3) emitter).d(captureHolderBitmap);
            } catch (IllegalArgumentException | OutOfMemoryError e) {
                // Zero bounds from ScreenBounds make createBitmap throw IllegalArgumentException,
                // which ends up here as an error to the emitter.
                InstabugSDKLogger.e("IBG-Core", "Something went wrong while capturing " + e.getMessage(), e);
                ((Ig.a_2.a_3) emitter).c(e);
            }
        };
        yg.a_2 captionPairObservable = new Ig.a_2(bitmapSource);
        e_2 ioScheduler = Og.a_2.b;
        // The bitmap is allocated on the io scheduler, then the result is delivered on the
        // scheduler returned by zg.a_2.a(). Views are hidden in the following step, after that
        // hand-off.
        Ig.c_2 scheduledObservable = captionPairObservable.g(ioScheduler).d(zg.a_2.a());
        return new q_2(scheduledObservable,
                bitmap -> createPairSource(activity, prepareCapture(activity, ignoredViews, (Bitmap) bitmap)))
                .d(ioScheduler)
                .c(createActivityTarget(activity));
    }

    public static k_2 createPairSource(Activity activity, Pair<Bitmap, HashMap<View, Integer>> captureBitmap) {
        return createPairObservable(activity, captureBitmap);
    }

    public static void onCaptureCompleted(Activity activity, int resultCode, Bitmap bitmap) {
        saveCaptureIfNeeded(activity, resultCode, bitmap);
    }

    private static void saveCaptureIfNeeded(Activity activity, int resultCode, Bitmap bitmap) {
        DialogCapture.captureDialogs(activity, bitmap);
    }

    public static Pair<Bitmap, HashMap<View, Integer>> prepareCapture(Activity activity, int[] ignoredViews, Bitmap bitmap) {
        return hideViewsForCapture(activity, ignoredViews, bitmap);
    }

    /**
     * If hiding fails, capture goes on with an empty map, so no views are restored later. Views
     * hidden before the failure stay hidden.
     */
    private static Pair<Bitmap, HashMap<View, Integer>> hideViewsForCapture(Activity activity, int[] ignoredViews, Bitmap bitmap) {
        try {
            HashMap<View, Integer> viewVisibilities = hideViewsById(activity, ignoredViews);
            return new Pair<>(bitmap, viewVisibilities);
        } catch (OutOfMemoryError | Exception e) {
            IBGDiagnostics.reportNonFatal(e, e.getMessage() != null ? "Something went wrong while " + "hide Ignored Views " : "");
        }
        return new Pair<>(bitmap, new HashMap<>());
    }

    private static k_2 createPairObservable(Activity activity, Pair<Bitmap, HashMap<View, Integer>> captureBitmap) {
        yg.c_2 pixelCopySource = emitter -> dispatchPixelCopy(captureBitmap, activity, (Ig.a_2.a_3) emitter);

        return new Ig.a_2(pixelCopySource);
    }

    /**
     * Dispatches a pixel copy request using the provided Activity's window and updates the emitter with the result.
     *
     * @param captionPairObservable a Pair containing the Bitmap to copy into and the visibilities of the hidden views
     * @param activity              the Activity whose window is used for the pixel copy operation
     * @param emitter               the emitter to notify on success or error
     */
    public static void dispatchPixelCopy(Pair<Bitmap, HashMap<View, Integer>> captionPairObservable, Activity activity, Ig.a_2.a_3 emitter) {
        requestPixelCopy(captionPairObservable, activity, emitter);
    }

    private static Cg.b_2 createActivityTarget(Activity activity) {
        return new ActivityCaptureCallback(activity);
    }

    public static void scheduleRestoreViews(HashMap<View, Integer> viewVisibilities) {
        postRestoreViews(viewVisibilities);
    }

    public static void restoreViewsNow(HashMap<View, Integer> viewVisibilities) {
        restoreViews(viewVisibilities);
    }

    private static void restoreViews(HashMap<View, Integer> viewVisibilities) {
        // A null or empty map is a no-op. Each view gets back the visibility it had before it was
        // hidden.
        if (viewVisibilities != null && viewVisibilities.size() != 0) {
            for (Map.Entry<View, Integer> entry : viewVisibilities.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
        }
    }

    private static void requestPixelCopy(Pair<Bitmap, HashMap<View, Integer>> captionPairObservable, Activity activity, yg.b_2 emitter) {
        Bitmap bitmap = captionPairObservable.first;

        HashMap<View, Integer> viewVisibilities = captionPairObservable.second;
        try {
            // The result arrives later in PixelCopyListener on the handler from PixelCopyHelper2,
            // and that listener is what restores the hidden views.
            PixelCopy.request(activity.getWindow(), bitmap,
                    new PixelCopyListener(activity, bitmap, emitter, viewVisibilities),
                    PixelCopyHelper2.getHandler());
        } catch (OutOfMemoryError | Exception e) {
            // If the request itself throws, the hidden views are restored and the error goes to
            // the emitter.
            scheduleRestoreViews(viewVisibilities);
            IBGDiagnostics.reportNonFatal(e, e.getMessage() != null ? "Something went wrong while capturing " : "");
            ((Ig.a_2.a_3) emitter).c(e);
        }
    }

    private static HashMap<View, Integer> hideViewsById(Activity activity, int[] ignoredViews) {
        HashMap<View, Integer> viewVisibilities = new HashMap<>();
        if (activity == null) {
            return viewVisibilities;
        }
        if (ignoredViews != null) {
            for (int id : ignoredViews) {
                // IDs with no matching view are skipped. A repeated ID keeps the first saved
                // visibility, because the second pass records GONE over it.
                View view = activity.findViewById(id);

                if (view != null) {
                    viewVisibilities.put(view, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
        }

        return viewVisibilities;
    }

    private static void postRestoreViews(final HashMap<View, Integer> viewVisibilities) {
        // Visibility is changed on the main thread, since the copy callback may run on another
        // thread.
        PoolProvider.postMainThreadTask(() -> restoreViewsNow(viewVisibilities));
    }
}
