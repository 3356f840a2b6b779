/*
 * Appends log events as lines to timestamped report.log-<millis> files and hands finished files to
 * the uploader. write opens a file on demand, stores the running line count per file path in the
 * SpUtils cache, and rotates to a new file on a "flush" event, a caller-forced flush, or once the
 * accumulated size passes LOG_MAX_LENGTH; after such a rotation it posts LogActionRunnable when
 * uploadEnabled is set. LogActionRunnable and FlushCompleteRunnable share these fields, reading
 * currentFile and the cache and toggling flushing.
 */
package app.evsano;

import app.common.ui.StoragePaths;

import app.telemetry.CrashReporter;

import app.logging.LogSession;
import app.logging.TaskScheduler;
import app.util.SpUtils;

import com.renteto.api.BaseAPI;
import com.renteto.api.BaseAPIListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logapi.PostLogApi;

public final class OfflineLogger {
    static final String LOG_NAME = "report.log";
    /**
     * Threshold on currentSize, which counts characters of LogSession text rather than bytes; 20 *
     * 1024 = 20480.
     */
    private static final long LOG_MAX_LENGTH = 20 * 1024;
    public static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);

    public static volatile OfflineLogger INSTANCE = null;
    public static final String LOG_DIR = StoragePaths.getFilesPath();

    public File currentFile = null;
    /**
     * Set while an upload is in flight; LogActionRunnable and FlushCompleteRunnable set and clear
     * it.
     */
    public volatile boolean flushing = false;
    public long currentSize = 0;
    public int lineCount = 0;
    public BufferedOutputStream writer = null;
    public SpUtils cache;
    public long lastFlushTime = 0;

    public final AtomicBoolean uploadEnabled = new AtomicBoolean(false);

    public final BaseAPIListener uploadListener = new BaseAPIListener() {
        @Override
        public void onAllFinish(BaseAPI api) {
            PostLogApi postLogApi = (PostLogApi) api;
            String path = postLogApi.logText;
            boolean successful = postLogApi.isSuccessful();
            TaskScheduler.postToMainThread(new FlushCompleteRunnable(OfflineLogger.this, successful, path));
        }
    };

    /**
     * Double-checked locking; because INSTANCE is volatile, the lazily built logger is visible to
     * other threads once assigned.
     */
    public static OfflineLogger getInstance() {
        if (INSTANCE == null) {
            synchronized (OfflineLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OfflineLogger();
                }
            }
        }
        return INSTANCE;
    }

    public final SpUtils getCache() {
        if (cache == null) {
            cache = SpUtils.getInstanceWithAppContext("particle_offline_info");
        }
        return cache;
    }

    /**
     * Closes the current writer and opens a fresh file; if the timestamped name exists the
     * timestamp is bumped until free, e.g. -1000 taken gives -1001. On failure currentFile or
     * writer stays null, and write then drops the event.
     */
    public final void rotateFile() {
        long timeStamp = System.currentTimeMillis();
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                writer = null;
            }
        }

        // The new file's size and line count start at zero.
        currentFile = null;
        currentSize = 0;
        lineCount = 0;
        while (true) {
            String path = LOG_DIR + "/" + LOG_NAME + "-" + timeStamp;
            File file = new File(path);
            if (!file.exists()) {
                currentFile = file;
                break;
            }
            ++timeStamp;
        }

        if (currentFile != null) {
            try {
                currentFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                currentFile = null;
            }
        }

        if (currentFile != null) {
            try {
                writer = new BufferedOutputStream(new FileOutputStream(currentFile, true));
            } catch (IOException e) {
                e.printStackTrace();
                writer = null;
            }
        }
    }


    public final void write(LogSession logSession, boolean isPlt) {
        // A "flush" event writes nothing and only forces a rotation and upload.
        if (!"flush".equals(logSession.eventName)) {
            if (writer == null) {
                rotateFile();
            }

            if (writer == null) {
                return;
            }

            try {
                byte[] data = logSession.toString().getBytes();
                writer.write(data);
                writer.write("\n".getBytes());
                writer.flush();
                ++lineCount;
                // Stored under the file path so LogActionRunnable can report how many lines the
                // file holds.
                getCache().putInt(lineCount, currentFile.getPath());
            } catch (IOException e) {
                // A failed write drops the event without updating currentSize or rotating.
                return;
            } catch (ConcurrentModificationException e) {
                CrashReporter.getInstance().recordException(new Exception(logSession.docId, e));
                return;
            }
        } else {
            isPlt = true;
        }

        // Flush events add their text length too.
        currentSize += logSession.toString().length();

        if (isPlt || currentSize > LOG_MAX_LENGTH) {
            if (writer == null || currentSize > 0) {
                // Rotation closes the file, so it is no longer currentFile and LogActionRunnable
                // may pick it for upload.
                rotateFile();
            }
            lastFlushTime = System.currentTimeMillis();
            if (uploadEnabled.get()) {
                TaskScheduler.postToMainThread(new LogActionRunnable(this, 0));
            }
        }
    }
}
