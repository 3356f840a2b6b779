/*
 * Downloads the first bytes of one media URL into a shared Media3 cache as a WorkManager job.
 * doWork builds the data sources on each run, reads the URL from the input data and hands it to
 * doCache. doCache writes at most cacheFragmentSize bytes from position 0 through a CacheWriter.
 * The writer and the isCaching flag are volatile because onStopped reads them to cancel a running
 * write when the work is stopped.
 */
package com.renteto.feature.video.cache

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.renteto.feature.video.stream.VideoHttpDataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import java.util.Objects

open class MediaPreloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    @SuppressLint("UnsafeOptInUsageError")
    private val mSimpleCache: Cache,
    private val cacheFragmentSize: Long
) : Worker(context, workerParams) {

    @SuppressLint("UnsafeOptInUsageError")
    @Volatile
    private var mCacheJob: CacheWriter? = null
    @Volatile
    private var isCaching = false
    private lateinit var mContext: Context

    private lateinit var httpDataSourceFactory: HttpDataSource.Factory
    @SuppressLint("UnsafeOptInUsageError")
    private lateinit var defaultDataSourceFactory: DefaultDataSource.Factory
    @SuppressLint("UnsafeOptInUsageError")
    private lateinit var cacheDataSourceFactory: CacheDataSource

    override fun doWork(): Result {
        mContext = applicationContext

        httpDataSourceFactory = VideoHttpDataSourceUtil.getHttpDataSourceFactoryForPreloadWorker()
        defaultDataSourceFactory = DefaultDataSource.Factory(mContext, httpDataSourceFactory)
        // The cache data source serves hits from mSimpleCache and fetches misses over
        // httpDataSourceFactory, writing them back in files of cacheFragmentSize bytes; a preload
        // of that length therefore fills at most one fragment.
        cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(mSimpleCache)// 设置Cache
            .setUpstreamDataSourceFactory(httpDataSourceFactory) // 设置上游数据源
            .setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(mSimpleCache).setFragmentSize(cacheFragmentSize)).createDataSource()

        // Indicate whether the work finished successfully with the Result
        return inputData.getString("url")?.let {
            // An empty or absent url fails the work before any network access.
            if (it.isEmpty()) {
                Result.failure()
            } else {
                doCache(it)
            }
        } ?: Result.failure()
    }

    override fun onStopped() {
        super.onStopped()
        // Cancels only while cache() is running; mCacheJob stays set after a finished or failed
        // write.
        if (isCaching) {
            mCacheJob?.cancel()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun doCache(url: String): Result {
        val uri = Uri.parse(url)
        // Example: with a size of 3 MiB the request covers bytes 0 through 3145727 only, not the
        // whole video.
        val dataSpec = DataSpec.Builder()
            .setUri(uri)
            .setPosition(0L)
            .setLength(cacheFragmentSize)
            .setFlags(DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION)
            .build()
        val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached -> Objects.toString(uri) }
        try {
            CacheWriter(cacheDataSourceFactory, dataSpec, null, progressListener).also {
                // Held before cache() starts, so onStopped can cancel the running write.
                mCacheJob = it
                isCaching = true
                it.cache()
                isCaching = false
            }
            return Result.success()
        } catch (e: Throwable) {
            isCaching = false
            e.printStackTrace()
        }
        return Result.failure()
    }
}
