/*
 * Builds Media3 HTTP data-source factories for video playback, cache filling and preloading. Each
 * factory gets a user agent made of the system http.agent value, the product name, the app
 * version, a purpose tag and the cached user id and bucket string. userId and bucketInfo are set
 * once when the object is first used and again only when updateUserId or updateBucketInfo is
 * called. A factory copies both values into its user agent when it is built, so later updates
 * reach only factories built after them.
 */
package com.renteto.feature.video.stream

import app.logging.LogSession
import pelrimex.PelriMexManager
import com.renteto.data.GlobalDataCache
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource

object VideoHttpDataSourceUtil {

    const val TAG: String = "robin"

    private val UserAgent: String? = System.getProperty("http.agent")
    private val clientVersion = LogSession.getAppVersion()
    private var userId: String = ""
    /**
     * Semicolon-joined "key-value" pairs of experiment configs, or empty when none apply.
     */
    private var bucketInfo: String = ""

    init {
        updateBucketInfo()
        updateUserId()
    }

    /**
     * Keeps only config keys that contain "_cdn_". For example, {"a_cdn_x"→1, "b"→2, "c_cdn_y"→3}
     * gives "a_cdn_x-1; c_cdn_y-3", and with no config info the result is empty.
     */
    fun updateBucketInfo() {
        val set: MutableList<String> = mutableListOf()
        PelriMexManager.pelriMexInfo?.v3ExpConfigs?.forEach { (k, v) ->
            if (k.contains("_cdn_")) {
                set.add("$k-$v")
            }
        }
        bucketInfo = if (set.isEmpty()) "" else set.joinToString("; ")
    }

    fun updateUserId() {
        userId = GlobalDataCache.getInstance().activeAccount.userId.toString()
    }


    private fun getDefaultHttpDataSourceFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(false)
            setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
        }
    }

    fun getHttpDataSourceFactoryForCacheDataSource(userAgent: String): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setUserAgent(
                "$UserAgent $PRODUCT_NAME/$clientVersion " +
                        "(player_cache; uid-$userId; $bucketInfo)"
            )
        }
    }

    /**
     * Player requests keep same-protocol redirects only and use the library's default connect and
     * read timeouts.
     */
    fun getHttpDataSourceFactoryForPlayer(): DataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setUserAgent(
                "$UserAgent $PRODUCT_NAME/$clientVersion " +
                        "(player; uid-$userId; $bucketInfo)"
            )
            setAllowCrossProtocolRedirects(false)
            setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
        }
    }

    /**
     * Preload requests, unlike player requests, may follow redirects that switch between http and
     * https.
     */
    fun getHttpDataSourceFactoryForPreloadWorker(): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setUserAgent(
                "$UserAgent $PRODUCT_NAME/$clientVersion " +
                        "(preload; uid-$userId; $bucketInfo)"
            )
            setAllowCrossProtocolRedirects(true)
        }
    }

    private const val PRODUCT_NAME = "DalneLin-Android"
}
