/*
 * OkHttp interceptor that times each call and reports failures through the app config. intercept
 * passes the request on. A non-successful response is reported and then returned. An IOException
 * is reported and then rethrown, with common network failures turned into APIException codes.
 * Reports cover only TRACKED_DOMAINS hosts and skip paths that NetTrackUtil lists.
 */
package com.renteto.api.interceptor

import appcontext.AppContextHolder
import android.os.SystemClock
import app.util.NetworkUtil
import com.google.gson.JsonObject
import com.renteto.api.APIException
import com.renteto.api.NetworkExp
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.EOFException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class TrackInterceptor : Interceptor {
    companion object {
        /**
         * Compared exactly against the URL host, so other subdomains are not reported.
         */
        @JvmField
        val TRACKED_DOMAINS = listOf(
            "api.legacysite.example",
            "api.mainsite.example",
            "api-h2.mainsite.example",
            "business.mainsite.example",
            "ad.legacysite.example",
            "prebid-server.mainsite.example"
        )
    }

    private fun reportNetworkError(request: Request, response: Response?, startTime: Long, ex: IOException?) {
        val url = request.url
        val host = url.host
        if (!TRACKED_DOMAINS.contains(host)) return
        if (NetTrackUtil.isInLogApiList(url.encodedPath)) return
        val params = JsonObject()
        params.addProperty("request_id", request.header("X-Request-ID"))
        params.addProperty("host", host)
        params.addProperty("query", url.query)
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the latency. The value
        // is sent as a string of milliseconds.
        params.addProperty("latency", (SystemClock.elapsedRealtime() - startTime).toString())
        params.addProperty("api", url.encodedPath)
        if (response != null) {
            params.addProperty("error_code", response.header("X-Status-Code"))
            params.addProperty("error_description", response.header("X-Status-Message"))
            params.addProperty("status_code", response.code)
            response.protocol?.let { params.addProperty("http_version", it.toString()) }
        }
        // A description set from a response header takes priority. The exception message is used
        // only when none was set.
        if (ex != null && !params.has("error_description")) {
            params.addProperty("error_description", ex.message)
        }
        // While connected, the domain is NBErrorDomain even for exceptions. Offline, the exception
        // class name is used. With neither, no domain is set.
        if (NetworkUtil.isConnected()) {
            params.addProperty("error_domain", "NBErrorDomain")
        } else if (ex != null) {
            params.addProperty("error_domain", ex.javaClass.name)
        }
        AppContextHolder.appConfig?.reportNetworkError(params)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // When the newer error log is on, the request passes straight through with no timing or
        // reporting.
        if (NetworkExp.instance.isEnableNewNetworkErrorLog) {
            return chain.proceed(chain.request());
        }

        val request = chain.request()
        val url = request.url
        val apiPath = url.encodedPath

        val requestId = request.header("X-Request-ID")
        val startTime = SystemClock.elapsedRealtime()

        return try {
            val response = chain.proceed(request)
            // Only non-2xx responses are reported, and the response is returned either way.
            if (!response.isSuccessful) {
                reportNetworkError(request, response, startTime, null)
            }
            response
        } catch (ex: IOException) {
            reportNetworkError(request, null, startTime, ex)
            // Map low-level network failures to API error codes.
            if (ex is SocketTimeoutException) {
                throw APIException(100007)
            } else if (ex is UnknownHostException) {
                throw APIException(100015)
            } else if (ex is EOFException) {
                throw APIException(100016)
            } else if (ex is ConnectException) {
                // A refused connection maps to one code when the device is offline and to another
                // when it is online.
                if (!NetworkUtil.isConnected()) {
                    throw APIException(100004)
                } else {
                    throw APIException(100008)
                }
            } else {
                // Any other IOException is rethrown unchanged after being reported.
                throw ex
            }
        }
    }
}
