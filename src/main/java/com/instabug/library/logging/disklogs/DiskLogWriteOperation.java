/*
 * Appends one encrypted log entry to a file and reports the file's Uri, either directly through
 * execute or as a worker-thread action through executeAsync. Both paths use appendEncryptedLog,
 * which writes nothing when the context is null or memory is low, and otherwise encrypts the text
 * with a static key and appends it with a separator.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;

import com.instabug.library.diagnostics.IBGDiagnostics;
import com.instabug.library.encryption.EncryptionManager;
import com.instabug.library.internal.orchestrator.Action;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.storage.operation.DiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.memory.MemoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An operation class for writing logs to disk.
 */
public class DiskLogWriteOperation implements DiskOperation<Uri, Context> {

    /**
     * Each write opens this file in append mode, so earlier entries are kept.
     */
    private final File logFile;
    private String logContent;

    /**
     * @param logFile    file tobe modified
     * @param logContent new log content to be appended to file
     */
    public DiskLogWriteOperation(File logFile, String logContent) {
        this.logFile = logFile;
        this.logContent = logContent;
    }

    /**
     * @return Uri file uri
     */
    @Override
    public Uri execute(Context context) {
        // An IOException from opening or closing the file is dropped, so the file Uri is returned
        // whether or not the entry was written.
        try {
            appendEncryptedLog(logContent, context);
        } catch (IOException ignored) {
        }
        return Uri.fromFile(logFile);
    }

    /**
     * @param uriDiskOperationCallback callback to be executed after operation done
     */
    @Override
    public void executeAsync(final Context context, final DiskOperationCallback uriDiskOperationCallback) {
        ActionsOrchestrator.obtainOrchestrator().addWorkerThreadAction(new Action() {
            @Override
            public void run() {
                // On IOException, only onFailure is called.
                try {
                    // A null callback is allowed; the write still runs and only the report is
                    // skipped.
                    appendEncryptedLog(logContent, context);
                } catch (IOException e) {
                    if (uriDiskOperationCallback != null) {
                        uriDiskOperationCallback.onFailure(e);
                    }
                    return;
                }

                if (uriDiskOperationCallback != null) {
                    uriDiskOperationCallback.onSuccess(Uri.fromFile(logFile));
                }

            }
        }).orchestrate();
    }

    private void appendEncryptedLog(String log, Context context) throws IOException {
        // With a null context or low memory the method returns without writing or throwing, so
        // both callers still report success.
        if (context != null && !MemoryUtils.isLowMemory(context)) {
            // Opening can throw FileNotFoundException, an IOException, and it escapes to the
            // caller because it happens before the try.
            FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);

            try {
                String encryptedLog;

                encryptedLog = EncryptionManager.encryptWithStaticKey(log);


                if (encryptedLog != null) {
                    fileOutputStream.write(
                            encryptedLog.getBytes("UTF-8"));

                    // Each entry is followed by a newline and a carriage return, which separate
                    // entries in the file.
                    fileOutputStream.write("\n\r".getBytes("UTF-8"));

                } else {
                    // A null encryption result writes nothing and is reported as a non-fatal
                    // diagnostic, not thrown.
                    IBGDiagnostics.reportNonFatal(new Exception("Error writing logs exception"), "Couldn't write logs to file due to error in encryption");
                }
            } catch (Throwable t) {
                // Failures inside the try, including write errors, are logged and not rethrown.
                InstabugSDKLogger.e("IBG-Core", "Error while attamp to write log disk operator" + t.getMessage());
                t.getMessage();
            } finally {
                // Once opened, the stream is closed on every path, and a failing close throws
                // IOException to the caller.
                fileOutputStream.close();
            }
        }

    }
}
