/*
 * Builds and caches two shared OkHttpClient instances that have the same timeouts and the same
 * base interceptor chain. Each client is created lazily under double-checked locking on the class
 * object, and its field is @Volatile. Interceptors registered through addInterceptor or
 * addNetworkInterceptor are copied into a builder only when a client is built, so they must be
 * added before the first build. The back-service client is built on first request. The normal
 * client is built only by initOkhttpClient, and getNormalOkhttpClient returns null until that has
 * run.
 */
package com.renteto.api

import appcontext.AppContextHolder
import com.renteto.api.interceptor.RetryInterceptor
import com.renteto.api.interceptor.TrackInterceptor
import net.landevex.LoggingInterceptor
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object OkHttpProvider {

    private const val TAG = "net"

    @Volatile
    @JvmStatic
    private var okHttpClientForNormalCase: OkHttpClient? = null

    /**
     * Written only by getBackServiceOkHttpClient, which uses the same double-checked pattern.
     */
    @Volatile
    @JvmStatic
    private var backServiceOkHttpClient: OkHttpClient? = null

    /**
     * All three timeouts are in seconds: each is converted to Long and applied with
     * TimeUnit.SECONDS in both builders.
     */
    private const val CONNECT_TIME_OUT = 4
    private const val READ_TIME_OUT = 8
    private const val WRITE_TIME_OUT = 8
    /**
     * Passed with MAX_RETRY_COUNT as the two arguments of RetryInterceptor in both clients.
     */
    private const val RETRY_INTERVAL = 500
    private const val MAX_RETRY_COUNT = 2

    /**
     * Appended after LoggingInterceptor, RetryInterceptor and TrackInterceptor when a client is
     * built; a client that already exists does not see later additions.
     */
    private val mOkhttpInterceptorList = mutableListOf<Interceptor>()

    /**
     * Copied into a builder as network interceptors only at build time, like the list above.
     */
    private val mOkhttpNetworkInterceptorList = mutableListOf<Interceptor>()


    @JvmStatic
    fun addInterceptor(it: Interceptor?) {
        // Uses the same monitor as both builders, so an add cannot interleave with the loop that
        // copies this list.
        synchronized(OkHttpProvider::class.java) {
            if (it != null) {
                mOkhttpInterceptorList.add(it)
            }
        }
    }

    @JvmStatic
    fun createBackServiceEventListener(call: Call) = backServiceEventListener(call)

    @JvmStatic
    fun createNormalEventListener(call: Call): EventListener = normalEventListener(call)

    /**
     * Used only by the normal client. Its output goes to logMessage.
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { logMessage(it) })
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        return loggingInterceptor
    }

    /**
     * Both event listener factories return a new NetworkEventListener for each Call.
     */
    private fun backServiceEventListener(
            call: Call
    ): EventListener {
        return NetworkEventListener()
    }

    private fun normalEventListener(call: Call): EventListener {
        return NetworkEventListener()
    }

    @JvmStatic
    fun getBackServiceOkHttpClient(): OkHttpClient {
        // The fast path reads the volatile field without a lock. The second check inside
        // synchronized stops two threads from both building a client.
        return backServiceOkHttpClient ?: synchronized(OkHttpProvider::class.java) {
            backServiceOkHttpClient ?: OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
                    .addInterceptor(LoggingInterceptor())
                    .addInterceptor(RetryInterceptor(MAX_RETRY_COUNT, RETRY_INTERVAL.toLong()))
                    .addInterceptor(TrackInterceptor())
                    .also { b ->
                        for (i in mOkhttpInterceptorList.indices) {
                            b.addInterceptor(mOkhttpInterceptorList[i])
                        }
                        for (i in mOkhttpNetworkInterceptorList.indices) {
                            b.addNetworkInterceptor(mOkhttpNetworkInterceptorList[i])
                        }
                        // OkHttp calls this factory once per Call.
                        b.eventListenerFactory { createBackServiceEventListener(it) }
                        // A null appConfig counts as non-debug. Unlike the normal client, only the
                        // debug flag is checked, and this interceptor uses the default logger
                        // instead of logMessage.
                        if (AppContextHolder.appConfig?.isDebugVersion() ?: false) {
                            b.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
                        }
                    }.build()
                    .also {
                        // Stored before the lock is released, so later callers take the fast path.
                        backServiceOkHttpClient = it
                    }
        }
    }

    @JvmStatic
    fun getNormalOkhttpClient() = okHttpClientForNormalCase

    @JvmStatic
    fun addNetworkInterceptor(interceptor : Interceptor?) {
        synchronized(OkHttpProvider::class.java) {
            if (interceptor != null) {
                mOkhttpNetworkInterceptorList.add(interceptor!!)
            }
        }
    }

    // Output of the logging interceptor is discarded.
    @JvmStatic
    fun logMessage(msg: String) {
    }

    @JvmStatic
    fun initOkhttpClient() {
        if (okHttpClientForNormalCase == null) {
            synchronized(OkHttpProvider::class.java) {
                if (okHttpClientForNormalCase == null) {
                    okHttpClientForNormalCase = OkHttpClient.Builder()
                        .connectTimeout(CONNECT_TIME_OUT.toLong(), TimeUnit.SECONDS)
                        .readTimeout(READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIME_OUT.toLong(), TimeUnit.SECONDS)
                        .addInterceptor(LoggingInterceptor())
                        .addInterceptor(RetryInterceptor(MAX_RETRY_COUNT, RETRY_INTERVAL.toLong()))
                        .addInterceptor(TrackInterceptor())
                        .also { b ->
                            for (i in mOkhttpInterceptorList.indices) {
                                b.addInterceptor(mOkhttpInterceptorList[i])
                            }
                            for (i in mOkhttpNetworkInterceptorList.indices) {
                                b.addNetworkInterceptor(mOkhttpNetworkInterceptorList[i])
                            }
                            b.eventListenerFactory { createNormalEventListener(it) }
                            // Elvis binds tighter than &&, so both flags must be true, and a null
                            // appConfig disables logging.
                            if ( AppContextHolder.appConfig?.isDebugVersion() ?: false &&
                                AppContextHolder.appConfig?.enableLog() ?: false
                            ) {
                                b.addInterceptor(createLoggingInterceptor())
                            }
                        }.build()
                }
            }
        }
    }
}
