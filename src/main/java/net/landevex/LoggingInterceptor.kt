/*
 * Rewrites requests that the app config treats as its own API by adding common query parameters
 * and the Cookie, X-Request-ID, user-agent and Authorization headers before passing them on. Other
 * URLs go through unchanged.
 */
package net.landevex

import appcontext.AppContextHolder
import com.renteto.api.interceptor.NetTrackUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class LoggingInterceptor : Interceptor {
    /**
     * Read once per interceptor instance from the http.agent system property; it is used only when
     * a request has no user-agent of its own.
     */
    val userAgent: String = System.getProperty("http.agent")

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val request = realInterceptorChain.request()
        val urlStr = request.url.toString()
        // Comparing with `!= false` makes a null app config count as an own-API URL, so the
        // rewrite path runs with its config-driven steps skipped.
        return if (AppContextHolder.getAppConfig()?.isNBApi(urlStr) != false) {
            val httpUrlBuilder = request.url.newBuilder()

            // common request params
            val commonRequestParam = AppContextHolder.getAppConfig()?.getBasicRequestParams(
                request.url.encodedPath
            )
            if (commonRequestParam != null) {
                // Null or empty values are skipped; addQueryParameter appends rather than
                // replaces, so an existing parameter with the same name stays alongside the new
                // one.
                for ((key, value1) in commonRequestParam.entries) {
                    (value1 as String?)?.takeIf { it.isNotEmpty() }
                        ?.let {
                            httpUrlBuilder.addQueryParameter(key, it)
                        }
                }
            }
            val newBuilder = request.newBuilder()
            newBuilder.url(httpUrlBuilder.build())

            // add cookie
            AppContextHolder.getAppConfig()?.getCookie()?.let {
                newBuilder.header("Cookie", it)
            }

            // add request-id header
            val value = request.header("X-Request-ID")
            // A caller-supplied request ID is kept; only a missing or empty header gets a freshly
            // generated one.
            if (value.isNullOrEmpty()) {
                newBuilder.header("X-Request-ID", NetTrackUtil.generateRequestId())
            }

            if (request.header("user-agent").isNullOrEmpty()) {
                newBuilder.header("user-agent", userAgent)
            }

            // add authorization header
            AppContextHolder.getAppConfig()?.getAuthorization()?.let {
                // header() replaces any Authorization value already on the request.
                newBuilder.header("Authorization", it)
            }

            return realInterceptorChain.proceed(newBuilder.build())
        } else {
            realInterceptorChain.proceed(request)
        }
    }
}
