/*
 * Prefetches a list of map tiles into their cache paths and reports progress by count.
 * startDownload counts tiles that already exist at once and launches one IO coroutine per missing
 * tile, which downloads it through Glide and saves it. Every tile, cached, saved or failed, passes
 * through statDownloadNum, which calls onProgress until the last one and then onFinish. Callbacks
 * may arrive on the calling thread or on IO threads.
 */
package com.renteto.feature.map.precipitation.cache

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.renteto.data.map.TileInfo
import dispatchers.AppDispatchers
import bitmap.BitmapUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TileDownloadService(private val tileInfoList: List<TileInfo>, val listener: DownloadStateListener) {

    internal val TAG = "TileDownloadService"

    /**
     * Number of tiles handled so far, shared between the calling thread and the download
     * coroutines.
     */
    private var size = 0

    interface DownloadStateListener {
        fun onProgress(progress: Int, total: Int)

        fun onFinish()

        fun onFailed()
    }

    /**
     * Synchronized because the loop and the coroutines increment concurrently. For three tiles the
     * listener gets onProgress(1, 3), onProgress(2, 3), then onFinish; an empty list triggers no
     * callback.
     */
    @Synchronized
    internal fun statDownloadNum() {
        size++
        if (size == tileInfoList.size) {
            listener.onFinish()
        } else {
            listener.onProgress(size, tileInfoList.size)
        }
    }

    fun startDownload(context: Context) {
        for (info in tileInfoList) {
            val isExist = try {
                File(info.path).exists()
            } catch (e: Exception) {
                false
            }
            if (!isExist) {
                // Creates the directory returned by getTileTimeFilePath so that saving the bitmap
                // has a place to write.
                val file = File(info.getTileTimeFilePath())
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Each missing tile gets its own scope on the IO dispatcher, so downloads run in
                // parallel and finish in any order.
                CoroutineScope(AppDispatchers.io).launch {
                    try {
                        val bitmap = Glide.with(context)
                            .asBitmap()
                            .load(info.url)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get()
                        BitmapUtils.saveBitmap(bitmap, info.path)
                    } catch (ignored: Exception) {
                    } finally {
                        // Failed downloads still count toward completion
                        statDownloadNum()
                    }
                }
            } else {
                statDownloadNum()
            }
        }
    }
}
