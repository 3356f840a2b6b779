package app.evsano;

import app.ads.EventParams;

import androidx.camera.core.SurfaceRequest;
import logging.Logger2;

import android.os.Trace;
import android.text.TextUtils;

import androidx.compose.ui.platform.AndroidComposeView;

import com.inmobi.media.K1_2;
import com.inmobi.media.ea_2;
import com.instabug.commons.caching.CrashesCacheDir;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.D_2;
import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.guide.v1.LoginErrorVH;
import com.renteto.feature.guide.v1.UserGuideActivity;
import com.renteto.feature.home.tab.channel.HomeChannelFragment;
import com.renteto.feature.newsdetail.related.helper.CommentListHelper;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.CommunityModuleCardView;

import preview.PreviewSurfaceProvider;

import capture.CaptureEvent;
import capture.CaptureEventType;
import capture.CaptureManager;

import tasks.PendingTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import kotlin.Unit;

import surface.SurfaceController;

import collection.AdCardSparseStorage;

import logapi.LogMetaApi;
import logapi.PostLogApi;

/**
 * Second dispatch table of deferred actions; task 0 uploads one pending log file and task 14 is
 * the deferred release queued by ActionRunnable task 8.
 */
public final class LogActionRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public LogActionRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (taskId) {
        case 0: {
            OfflineLogger outer = (OfflineLogger) target;
            // Only one upload runs at a time; the flag is cleared by FlushCompleteRunnable after
            // the server answers, or below when nothing is sent.
            if (outer.flushing) {
                return;
            }

            outer.flushing = true;
            File logDir = new File(OfflineLogger.LOG_DIR);
            String filePath = null;
            ReportLogFilter filter = new ReportLogFilter();
            String[] fileNames = null;

            try {
                fileNames = logDir.list(filter);
            } catch (OutOfMemoryError e) {
                // listing a huge directory may run out of memory; drop the log files instead
                Path path = FileSystems.getDefault().getPath(OfflineLogger.LOG_DIR);
                try {
                    Files.walk(path, 1).forEach(new ReportLogDeleter());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            if (fileNames != null) {
                filePath = findPendingLogFile(outer, fileNames);
            }

            int logCount = 0;
            if (filePath != null) {
                RandomAccessFile reader = null;
                try {
                    reader = new RandomAccessFile(filePath, "r");
                    // Reads the whole file into memory; the int cast assumes files stay well below
                    // 2 GB, which rotation near 20 KB keeps true.
                    byte[] data = new byte[(int) reader.length()];
                    reader.readFully(data);
                    logCount = outer.getCache().getInt(0, filePath);
                    // Without a stored line count, counts occurrences of "nb_session_id" after the
                    // first character. For example, a 3-entry file whose first entry starts at
                    // index 0 counts 2, because index 0 is treated as not found.
                    if (logCount < 1) {
                        String logContent = new String(data);
                        int index = 0;
                        do {
                            index = logContent.indexOf("nb_session_id", index);
                            if (index > 0) {
                                logCount++;
                                // Skips past the 13-character marker plus two more characters
                                // before searching again.
                                index += 15;
                            }
                        } while (index > 0 && index < logContent.length());
                    }

                    PostLogApi api = new PostLogApi(outer.uploadListener);
                    api.mApiRequest.setContentZipped(true);
                    // logText carries the file path so the upload listener knows which file to
                    // delete on success.
                    api.logText = filePath;
                    api.logData = data;

                    ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
                    if (account != null) {
                        int userId = account.userId;
                        // Sends only the suffix after "report.log-", the creation timestamp. For
                        // example, a name ending in "report.log-1700000000000" sends
                        // "1700000000000".
                        String name = filePath.replace(OfflineLogger.LOG_DIR + "/" + OfflineLogger.LOG_NAME + "-", "");
                        api.mApiRequest.addPara("uid", userId);
                        api.mApiRequest.addPara("fname", name);
                        api.mApiRequest.addPara("lines", logCount);
                    }

                    api.dispatch();
                } catch (Throwable ignored) {
                    // Any failure before dispatch clears the flag so a later flush can retry; the
                    // file is kept.
                    outer.flushing = false;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                outer.flushing = false;
            }
            break;
        }

        case 1:
            ((PendingTask) target).execute();
            break;
        case 2:
            K1_2.a((K1_2) target);
            break;
        case 3:
            ea_2.a((ea_2) target);
            break;
        case 4:
            com.instabug.bug.invocation.b_2.b((com.instabug.bug.invocation.b_2) target);
            break;
        case 5:
            com.instabug.bug.view.reporting.b_2.F((com.instabug.bug.view.reporting.b_2) target);
            break;
        case 6:
            CrashesCacheDir.j((CrashesCacheDir) target);
            break;
        case 7:
            ((D_2) target).destroy();
            break;
        case 8:
            LoginErrorVH.runDeferred((LoginErrorVH) target);
            break;
        case 9:
            UserGuideActivity.runDeferred((UserGuideActivity) target);
            break;
        case 10:
            HomeChannelFragment.rotateTrendingHint((HomeChannelFragment) target);
            break;
        case 11:
            CommentListHelper.hideCommentLoading((CommentListHelper) target);
            break;
        case 12:
            CommunityModuleCardView.restoreScrollPosition((CommunityModuleCardView) target);
            break;
        case 13: {
            PreviewSurfaceProvider outer1 = (PreviewSurfaceProvider) target;
            SurfaceRequest surfaceRequest = outer1.surfaceRequest;
            if (surfaceRequest == null) {
                // Retrying needs the stored request; a null here is a broken precondition, not a
                // recoverable state.
                throw new AssertionError("surface request is required to retry initialization.");
            }
            outer1.initializeSurface(surfaceRequest, outer1.resultListener, false);
            break;
        }
        case 14: {
            SurfaceController outer1 = (SurfaceController) target;
            if (outer1.releasePending) {
                Logger2.log(5, outer1.tag);
                outer1.pendingOutput = null;
                outer1.release();
                // Cleared only after release, so a second queued task 14 finds nothing to do.
                outer1.releasePending = false;
            }
            break;
        }
        default: {
            CaptureManager outer1 = (CaptureManager) target;
            if (outer1.isEnabled()) {
                // Every beginSection is matched by the endSection in a finally block, even when an
                // exception escapes.
                Trace.beginSection("ContentCapture:changeChecker");

                try {
                    AndroidComposeView oc = outer1.view;
                    oc.v(true);
                    AdCardSparseStorage mCapturedNodes = outer1.capturedNodes;
                    int[] keys = mCapturedNodes.keys;
                    long[] metadata = mCapturedNodes.metadata;
                    // The table is scanned in 8-slot groups of metadata bytes; the last metadata
                    // word is excluded from the scan.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        for (int i = 0; i <= lastIndex; i++) {
                            long slot = metadata[i];
                            // The mask has the high bit of each byte set. The test is true when
                            // some byte in the group has its high bit clear, meaning an occupied
                            // slot, so groups with no occupied slots are skipped.
                            if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 for every group except the last one, which is then cut
                                // short below.
                                int bitCount = 8 - (~(i - lastIndex) >>> 31);

                                for (int k = 0; k < bitCount; k++) {
                                    long value = slot & 255L;
                                    // A byte below 128 marks an occupied slot; keys at i*8+k line
                                    // up with byte k of metadata[i].
                                    if (value < 128L) {
                                        int nodeIndex = i << 3;
                                        int nodeId = keys[nodeIndex + k];
                                        // A node captured before that is no longer present
                                        // produces a VIEW_DISAPPEAR event, and a signal is sent on
                                        // the event channel.
                                        if (!outer1.currentNodes().contains(nodeId)) {
                                            outer1.pendingEvents.add(new CaptureEvent(nodeId, outer1.timestamp, CaptureEventType.VIEW_DISAPPEAR, null));
                                            outer1.eventChannel.trySend_JP2dKIU(Unit.INSTANCE);
                                        }
                                    }

                                    slot >>= 8;
                                }

                                if (bitCount != 8) {
                                    break;
                                }
                            }

                            if (i == lastIndex) {
                                break;
                            }
                        }
                    }

                    Trace.beginSection("ContentCapture:sendAppearEvents");

                    try {
                        outer1.sendAppearEvents(oc.getSemanticsOwner().a(), outer1.previousRoot);
                    } finally {
                        Trace.endSection();
                    }

                    outer1.updateNodeBuffer(outer1.currentNodes());
                    outer1.updateSnapshot();
                    // Cleared only when the check completes; if an exception escapes, the flag
                    // stays set.
                    outer1.checkingForChanges = false;
                } finally {
                    Trace.endSection();
                }
            }
            break;
        }
        }
    }

    // Returns the first non-empty log file other than the one being written; empty ones are removed.
    private static String findPendingLogFile(OfflineLogger outer, String[] fileNames) {
        // Names end in a millisecond timestamp, so sorting sends the oldest file first as long as
        // the digit counts are equal.
        Arrays.sort(fileNames);
        File current = outer.currentFile;
        String currentName = current != null ? current.getName() : null;

        for (String fileName : fileNames) {
            // The file still open for writing is skipped so that an upload never reads partial
            // data.
            if (!TextUtils.isEmpty(fileName) && !fileName.equals(currentName)) {
                String filePath = EventParams.join(OfflineLogger.LOG_DIR, "/", fileName);
                File logFile = new File(filePath);
                // A ".zip" or empty file is not uploadable: its cached count and the file itself
                // are removed and the search goes on.
                if (!filePath.endsWith(".zip") && logFile.length() >= 1L) {
                    int logCount = outer.getCache().getInt(0, filePath);
                    ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
                    if (account != null) {
                        // Metadata about the file is sent before its upload, and only when an
                        // account is signed in.
                        LogMetaApi api = new LogMetaApi();
                        int userId = account.userId;
                        String name = filePath.replace(OfflineLogger.LOG_DIR + "/" + OfflineLogger.LOG_NAME + "-", "");
                        api.mApiRequest.addPara("uid", userId);
                        api.mApiRequest.addPara("fname", name);
                        api.mApiRequest.addPara("lines", logCount);
                        api.dispatch();
                    }
                    return filePath;
                }

                outer.getCache().remove(filePath);
                logFile.delete();
            }
        }
        return null;
    }
}
