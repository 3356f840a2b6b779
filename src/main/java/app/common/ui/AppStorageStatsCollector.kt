/*
 * Reads this app's cache, data and code sizes from the platform storage-stats service and reports
 * them through the callback. collect() finds the storage volume of the app directory, looks up the
 * app's uid and queries stats for it. It then passes the three byte counts to callback.onUpdate.
 */
package app.common.ui

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import app.appinfo.AppInfoLoader
import com.renteto.ParticleApplication
import java.io.File

/**
 * Helper class for querying the storage stats of this app
 */
class AppStorageStatsCollector(private val application: ParticleApplication, private val callback: TimedCallback) {

  @RequiresApi(Build.VERSION_CODES.O)
  fun collect() {
    val context: Context = application.applicationContext
    val storageStatsManager =
      context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
    val storageManager =
      context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    // The directory is the package name beside the data dir's parent; if it is missing, collect
    // returns without calling the callback.
    val file = File(context.dataDir.parent, context.packageName)
    if (!file.exists()) {
      return
    }
    var stats: StorageStats? = null
    try {
      val uuid = storageManager.getUuidForPath(file)
      val appInfo: ApplicationInfo? = AppInfoLoader.loadApplicationInfo(context)
      appInfo?.let {
        stats = storageStatsManager.queryStatsForUid(uuid, it.uid)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // A failed lookup or query ends collect with no callback.
      return
    }
    try {
      // A null appInfo leaves stats null, so the callback gets zeros.
      stats?.let {
        callback.onUpdate(it.cacheBytes, it.dataBytes, it.appBytes)
      } ?: callback.onUpdate(0, 0, 0)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
