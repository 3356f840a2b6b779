/*
 * Picks and uploads one pending offline log file. The run sets the logger's flushing flag as a
 * guard, lists report.log files, takes the first non-empty one by name that is not being written,
 * reads it whole and dispatches it zipped through PostLogApi with uploadListener. That listener
 * later posts FlushCompleteRunnable, which clears the flag; when no file is found or reading or
 * dispatch throws, the flag is cleared here instead.
 */
package app.evsano;

import app.ads.EventParams;

import android.text.TextUtils;

import com.renteto.data.GlobalDataCache;
import com.renteto.feature.guide.login.account.ParticleAccount;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import logapi.LogMetaApi;
import logapi.PostLogApi;

/**
 * Task 0 of the offline event log: uploads one pending log file of the OfflineLogger given as
 * target.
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
            // Only one upload may be in flight; the flag stays set until FlushCompleteRunnable or
            // a failure below clears it.
            if (outer.flushing) {
                return;
            }

            outer.flushing = true;
            File logDir = new File(OfflineLogger.LOG_DIR);
            String filePath = null;
            ReportLogFilter filter = new ReportLogFilter();
            String[] fileNames = null;

            try {
                // File.list returns null when the directory can't be read, which leaves filePath
                // null and uploads nothing.
                fileNames = logDir.list(filter);
            } catch (OutOfMemoryError e) {
                // listing a huge directory may run out of memory; drop the log files instead
                Path path = FileSystems.getDefault().getPath(OfflineLogger.LOG_DIR);
                // Depth 1 visits only the log directory and its direct entries; fileNames stays
                // null, so this run uploads nothing.
                try (Stream<Path> walk = Files.walk(path, 1)) {
                    walk.forEach(new ReportLogDeleter());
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
                    byte[] data = new byte[(int) reader.length()];
                    reader.readFully(data);
                    // Looks up the count that OfflineLogger.write stored under this path.
                    logCount = outer.getCache().getInt(0, filePath);
                    // Without a stored line count, counts occurrences of "nb_session_id" in the
                    // file, including one that starts at index 0.
                    if (logCount < 1) {
                        String logContent = new String(data);
                        int index = 0;
                        do {
                            // Occurrences at 0 and 40 give two hits: index 0 counts 1 and moves to
                            // 15, index 40 counts 2 and moves to 55, then indexOf returns -1 and
                            // the loop ends.
                            index = logContent.indexOf("nb_session_id", index);
                            if (index >= 0) {
                                logCount++;
                                index += 15;
                            }
                        } while (index > 0 && index < logContent.length());
                    }

                    PostLogApi api = new PostLogApi(outer.uploadListener);
                    api.mApiRequest.setContentZipped(true);
                    // logText carries the path back to uploadListener, which passes it on to
                    // FlushCompleteRunnable.
                    api.logText = filePath;
                    api.logData = data;

                    ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
                    if (account != null) {
                        int userId = account.userId;
                        // Strips the directory and "report.log-" prefix, so ".../report.log-1234"
                        // becomes "1234"; uid, fname and lines are sent only with an active
                        // account.
                        String name = filePath.replace(OfflineLogger.LOG_DIR + "/" + OfflineLogger.LOG_NAME + "-", "");
                        api.mApiRequest.addPara("uid", userId);
                        api.mApiRequest.addPara("fname", name);
                        api.mApiRequest.addPara("lines", logCount);
                    }

                    api.dispatch();
                } catch (Throwable ignored) {
                    // Any failure before or during dispatch ends this attempt; the file stays, so
                    // a later call retries it.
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
        }
    }

    // Returns the first non-empty log file other than the one being written; empty ones are removed.
    private static String findPendingLogFile(OfflineLogger outer, String[] fileNames) {
        // Names carry equal-length timestamp suffixes from rotateFile, so sorting orders them by
        // creation.
        Arrays.sort(fileNames);
        File current = outer.currentFile;
        String currentName = current != null ? current.getName() : null;

        for (String fileName : fileNames) {
            // The file OfflineLogger is still writing is neither uploaded nor deleted.
            if (!TextUtils.isEmpty(fileName) && !fileName.equals(currentName)) {
                String filePath = EventParams.join(OfflineLogger.LOG_DIR, "/", fileName);
                File logFile = new File(filePath);
                // Names ending in .zip and zero-length files fall through and are deleted along
                // with their stored count.
                if (!filePath.endsWith(".zip") && logFile.length() >= 1L) {
                    int logCount = outer.getCache().getInt(0, filePath);
                    ParticleAccount account = GlobalDataCache.getInstance().getActiveAccount();
                    if (account != null) {
                        // With an active account, the chosen file's metadata is sent through
                        // LogMetaApi before run uploads the content.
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
