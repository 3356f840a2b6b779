/*
 * Lazily resolves three directory paths from the application context and caches them in static
 * fields. Each getter computes its path only while its field is empty. The external cache path
 * falls back to the internal cache when external storage is not mounted or has no cache directory.
 */
package app.common.ui;

import android.os.Environment;
import android.text.TextUtils;

import com.renteto.ParticleApplication;

public final class StoragePaths {

    public static String filesPath;

    /**
     * Despite its name, it may hold the internal cache path.
     */
    public static String externalCachePath;

    public static String tempPath;

    public static String getFilesPath() {
        if (TextUtils.isEmpty(filesPath)) {
            filesPath = ParticleApplication.instance.getFilesDir().getAbsolutePath();
        }
        return filesPath;
    }

    public static String getCachePath() {
        if (TextUtils.isEmpty(externalCachePath)) {
            // Checked only on first use, so later storage changes do not update the cached path.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                    ParticleApplication.instance.getExternalCacheDir() != null) {
                externalCachePath =
                        ParticleApplication.instance.getExternalCacheDir().getAbsolutePath();
            } else {
                externalCachePath = ParticleApplication.instance.getCacheDir().getAbsolutePath();
            }
        }
        return externalCachePath;
    }

    /**
     * The app's internal cache directory, which the video creator keeps its drafts and clips under.
     */
    public static String getInternalCacheBasePath() {
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = ParticleApplication.instance.getCacheDir().getAbsolutePath();
        }
        return tempPath;
    }
}
