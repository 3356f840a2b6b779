/*
 * Reads the GCP API key from the application info's meta-data. It uses the LITE_GCP_API_KEY entry
 * when the app runs under one specific lite package name and GCP_API_KEY otherwise, and returns an
 * empty string when the info or the entry is missing.
 */
package app.util

import android.app.Application
import app.appinfo.AppInfoLoader

object ApiKeyReader {
    fun getGcpApiKey(context: Application): String {
        val applicationInfo = AppInfoLoader.loadApplicationInfo(context)
        val lowerCase = "com.particlenews.newsbreaklite"
        return if (context.packageName == lowerCase) {
            applicationInfo?.metaData?.getString("LITE_GCP_API_KEY") ?: ""
        } else {
            applicationInfo?.metaData?.getString("GCP_API_KEY") ?: ""
        }
    }
}
