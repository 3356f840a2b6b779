package net.landevex

import appcontext.AppContextHolder
import com.renteto.api.interceptor.NetTrackUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class LoggingInterceptor : Interceptor {
    /**
     * Read once per interceptor and sent only when a request has no user-agent of its own.
     */
    val userAgent: String = System.getProperty("http.agent")

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val request = realInterceptorChain.e
        val urlStr = request.a.d
        // With `!= false`, a missing app config counts as a match and still gets params and
        // headers; only an explicit false forwards the request unchanged.
        return if (AppContextHolder.getAppConfig()?.isNBApi(urlStr) != false) {
            val httpUrlBuilder = request.a.f()

            // common request params
            val commonRequestParam = AppContextHolder.getAppConfig()?.getBasicRequestParams(
                request.a.b()
            )
            if (commonRequestParam != null) {
                // Entries whose value is null or empty are left out of the URL.
                for ((key, value1) in commonRequestParam.valueSet()) {
                    (value1 as String?)?.takeIf { it.isNotEmpty() }
                        ?.let {
                            httpUrlBuilder.a(key, it)
                        }
                }
            }
            val newBuilder = request.c()
            newBuilder.url(httpUrlBuilder.b())

            // add cookie
            AppContextHolder.getAppConfig()?.getCookie()?.let {
                newBuilder.a("Cookie", it)
            }

            // add request-id header
            val value = request.b("X-Request-ID")
            // A caller-supplied request id is kept; one is generated only when it is absent or
            // empty.
            if (value.isNullOrEmpty()) {
                newBuilder.a("X-Request-ID", NetTrackUtil.generateRequestId())
            }

            val value1 = request.b("user-agent")
            if (value1.isNullOrEmpty()) {
                newBuilder.a("user-agent", userAgent)
            }

            // add authorization header
            AppContextHolder.getAppConfig()?.getAuthorization()?.let {
                newBuilder.a("Authorization", it)
            }

            return realInterceptorChain.a(newBuilder.b())
        } else {
            realInterceptorChain.a(request)
        }
    }
}
