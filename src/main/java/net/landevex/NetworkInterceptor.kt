/*
 * Asks for protobuf responses by setting Accept: application/protobuf on each request, except
 * those whose Retrofit service method is annotated with ProtoOptOut. The method is found through
 * the Invocation tag that Retrofit attaches to requests.
 */
package net.landevex

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Invocation

class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val request = realInterceptorChain.request()
        // A request not built by Retrofit has no Invocation tag, so it also gets the protobuf
        // header.
        val invocation = request.tag(Invocation::class.java)
        var annotation: Annotation? = null
        invocation?.also {
            val annotations = it.method().annotations
            annotation = annotations.firstOrNull {
                it.annotationClass == ProtoOptOut::class
            }
        }
        return if (annotation != null) {
            realInterceptorChain.proceed(request)
        } else {
            val newBuilder = request.newBuilder().apply {
                header("Accept", "application/protobuf")
            }
            return realInterceptorChain.proceed(newBuilder.build())
        }
    }
}
