/*
 * Reads and writes single Java-serialized objects at file paths and, as a bridge action, asks for
 * location permission on the activity AppSessionTracker reports as current. readFromFile returns
 * null when the file is absent or a caught read error occurs, and deletes the file only when
 * reading runs out of memory. writeToFile first creates missing parent directories and the file,
 * and stops without writing if that fails. perform uses the home screen's own permission check
 * when the current activity is a BaseHomeActivity and LocationHelper2 otherwise, then reports
 * success right after issuing the request.
 */
package app.jsbridge;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.renteto.feature.home.BaseHomeActivity;
import com.renteto.infra.ui.AppSessionTracker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.json.JSONObject;

import app.common.ui.LocationHelper2;
import app.dispatch2.ActionTarget;
import app.dispatch2.ApiCallback;
import app.dispatch2.JsBridge;
import app.util.StreamUtils;

// JS bridge handler that requests location permission; also holds file-storage helpers.
public final class FileCacheAndLocationHandler implements ActionTarget {
    public static Application application;
    public static final int MODE_NONE = 0;
    public final int type;

    public FileCacheAndLocationHandler(int type) {
        this.type = type;
    }

    /**
     * Returns the deserialized object, or null if the path does not exist or reading fails. Errors
     * are printed, never thrown, and callers cast the result themselves.
     */
    public static Object readFromFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }

        Object result = null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(fileName)));
            result = in.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // An out-of-memory while deserializing removes the file so later reads do not load the
            // same data again. The isFile check keeps a directory at that path from being deleted.
            if (file.isFile()) {
                file.delete();
            }
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return result;
    }

    /**
     * Replaces the file's contents with one serialized object. A non-Serializable object makes
     * writeObject throw, which is caught and printed.
     */
    public static void writeToFile(Object ob, String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    // If the directories cannot be created, nothing is written and the caller gets
                    // no signal.
                    if (!parentDir.mkdirs()) {
                        return;
                    }
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        ObjectOutputStream out = null;
        try {
            out =
                    new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            out.writeObject(ob);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    @Override
    public void perform(WebView webView, JSONObject params, ApiCallback callback) {
        // With no current activity there is no screen to show the prompt, so the call fails with
        // "No Activity".
        Activity activity = AppSessionTracker.InstanceHolder.instance.getCurrentActivity();
        if (activity != null) {
            // Home activities run their own checkLocationPermission, tagged with the "JS Bridge"
            // source string.
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).checkLocationPermission("JS Bridge");
            } else {
                LocationHelper2.requestLocationPermission(activity);
            }

            ((JsBridge.ResponseSender) callback).succeed(null);
        } else {
            ((JsBridge.ResponseSender) callback).fail("No Activity", null);
        }
    }
}
