/*
 * Presenter behind the visited-screens list of a bug report, which pairs stored visual user steps
 * with their screenshot files and hands the result to the view. loadSteps either re-shows the
 * cached steps list or shows a loading state and passes buildSteps as a Callable to the async
 * chain, whose success callback replaces the cache and redraws. buildSteps matches each step's
 * screenshot id to a file in the current span directory, decrypts it and decodes a half-size
 * bitmap. deleteStep shrinks the same cached list and deletes the file in the background.
 * stopLoading disposes any pending load and then calls VisualUserStepsHelper.encryptExistingSteps.
 */
package com.instabug.bug.view.visualusersteps.visitedscreens;

import Ig.l_2;
import Ig.o_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.instabug.bug.di.ServiceLocator;
import com.instabug.bug.model.VisitedScreen;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.internal.storage.ProcessedBytes;
import com.instabug.library.internal.storage.operation.DeleteUriDiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.FileUtils;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.visualusersteps.VisualUserStep;
import com.instabug.library.visualusersteps.VisualUserStepsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class VisualUserStepsPresenter extends BasePresenter implements BaseContract.Presenter {
    /**
     * Cache shared by loadSteps and deleteStep; a non-empty cache makes loadSteps skip rebuilding,
     * a completed load replaces it wholesale, and deleteStep removes from it in place.
     */
    private ArrayList<VisitedScreen> steps = new ArrayList<>();
    /**
     * Handle of the most recent load, kept only so stopLoading can dispose it.
     */
    private Ag.b_2 disposable;

    public VisualUserStepsPresenter(VisualUserStepsView view) {
        super(view);
    }

    public void deleteStep(final Context context, final int position, final VisitedScreen stepModel) {
        InstabugSDKLogger.v("IBG-BR", "Deleting visual user step, Screen name: "+ stepModel);
        // A negative position or one at or past the list size makes the whole call a no-op: no id
        // removal, no file deletion and no redraw.
        if (position >= 0 && steps.size() > position) {
            VisualUserStepsHelper.removeScreenshotId(stepModel.getScreenshotId());
            steps.remove(position);
            // The file deletion runs asynchronously and its outcome is only logged, so the view
            // below is redrawn from the already-shrunk list whether or not the file is actually
            // gone.
            DiskUtils.with(context)
                    .deleteOperation(new DeleteUriDiskOperation(Uri.parse(stepModel.getScreenshotPath())))
                    .executeAsync(new DiskOperationCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            InstabugSDKLogger.v("IBG-BR", "Deleting visual user steps operation succeeded");
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            InstabugSDKLogger.e("IBG-BR", "Deleting visual user steps operation failed due to: " + throwable.getMessage(), throwable);
                        }
                    });
            // Both the reference and what it holds are checked because the view may already be
            // gone; showSteps receives the cached list itself.
            if (view != null) {
                VisualUserStepsView v = (VisualUserStepsView) view.get();
                if (v != null) {
                    v.showSteps(steps);
                }
            }
        }
    }

    /**
     * The method reference is not invoked here; buildSteps only runs when the chain built in
     * loadSteps executes the Callable.
     */
    private yg.a_2 createStepsObservable() {
        final Callable<ArrayList<VisitedScreen>> task = this::buildSteps;
        return new l_2(task);
    }

    /**
     * Matching is by substring on the full path after dropping the id's extension, e.g. id
     * "abc.png" becomes "abc" and matches ".../abc.enc"; the first matching file wins and null
     * means none matched.
     */
    private String findScreenshotPath(ArrayList<File> files, String screenshotId){
        String screenShotIdInWithoutExtension = screenshotId.substring(0, FileUtils.getIndexOfExtension(screenshotId));
        for (File file : files) {
            if (file.getPath().contains(screenShotIdInWithoutExtension)){
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * Numbering: counter starts at 1 and a step whose file is listed but no longer exists still
     * consumes a number, so steps A (present), B (file missing), C (present) yield models numbered
     * 1 and 3. Steps with no screenshot id, no matching file, a null screen id or a failed
     * decryption are skipped without consuming a number.
     */
    public ArrayList<VisitedScreen> buildSteps() {
        ArrayList<VisitedScreen> trackModels = new ArrayList<>(); // the models that will show the screenshots
        String screenshotPath; // to keep the data of each track in the loop
        int counter = 1; // to know the order of the screens in the track
        boolean shouldIncrementCounter;
        File directory;

        ProcessedBytes processedBytes;
        byte[] bytes;
        Bitmap bitmap;

        ArrayList<VisualUserStep> trackInDB = VisualUserStepsHelper.fetchSteps();
        ArrayList<File> files = new ArrayList<>();

        // With no span directory the file list stays empty, every lookup returns null and the
        // result is an empty list.
        directory = ServiceLocator.getScreenshotsDirectoryProvider().getCurrentSpanDirectory();
        if (directory != null){
            files = com.instabug.library.util.DiskUtils.listFilesInDirectory(directory);
        }

        for (VisualUserStep visualUserStep: trackInDB) {
            if (visualUserStep.getScreenshotId() != null){
                screenshotPath = findScreenshotPath(files, visualUserStep.getScreenshotId());
                if (screenshotPath != null) {
                    shouldIncrementCounter = true;
                    File screenShotFile = new File(screenshotPath);
                    boolean isFileExist = screenShotFile.exists();

                    if (!isFileExist && visualUserStep.getScreenshotId() != null){
                        counter++;
                        shouldIncrementCounter=false;
                    }

                    if (visualUserStep.getScreenId() != null && visualUserStep.getScreenshotId() != null && isFileExist) {
                        processedBytes = InstabugCore.decryptOnTheFly(screenshotPath);
                        if (processedBytes.isProcessSuccessful()) {
                            bytes = processedBytes.getFileBytes();

                            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                            // inSampleSize 2 makes BitmapFactory decode at half width and half
                            // height, a quarter of the pixels, to keep the list's memory use down.
                            bmpFactoryOptions.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bmpFactoryOptions);

                            // The model keeps the path as returned by
                            // FileUtils.getPathWithDecryptedFlag rather than the raw listed path.
                            trackModels.add(new VisitedScreen(counter, visualUserStep.getScreenName(), visualUserStep.getScreenshotId(), FileUtils.getPathWithDecryptedFlag(screenshotPath), bitmap));
                            if (shouldIncrementCounter){
                                counter++;
                            }
                        }
                    }
                }
            }
        }
        return trackModels;
    }

    public void loadSteps() {
        if (view != null) {
            VisualUserStepsView v = (VisualUserStepsView) view.get();
            // Cache hit: shows what is already held without touching the disk.
            if (v != null && !steps.isEmpty()) {
                v.showSteps(steps);
            } else if (v != null) {
                // The loading state is shown before the build starts so the view has something to
                // display while screenshots are decrypted.
                v.showLoading();
                o_2 subscribedSteps = createStepsObservable().g(Og.a_2.b);
                TimeUnit unit = TimeUnit.SECONDS;
                yg.e_2 scheduler = Og.a_2.a;
                B5.b_2.f(unit, "unit is null");
                B5.b_2.f(scheduler, "scheduler is null");
                disposable = new Ig.d_2(subscribedSteps, unit, scheduler)
                        .d(zg.a_2.a())
                        .e((Cg.a_2<ArrayList<VisitedScreen>>) list -> {
                            // The list is cached first so a later loadSteps or deleteStep works on
                            // what is displayed; clearSteps runs before showSteps so old entries
                            // are not kept alongside the new ones.
                            steps = list;
                            v.clearSteps();
                            v.showSteps(list);
                        }, Eg.a_2.e);
            }
        }
    }

    /**
     * Disposes only a live load; encryptExistingSteps runs on every call, even if no load was ever
     * started.
     */
    public void stopLoading() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        VisualUserStepsHelper.encryptExistingSteps();
    }
}
