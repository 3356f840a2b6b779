/*
 * Turns a successful HTTP response that carries a non-zero X-Status-Code header into an
 * APIException, closing the response first; codes 820 to 823 also go to the app config's
 * encrypt-error handler before the throw.
 */
package net.landevex

import android.text.TextUtils
import appcontext.AppContextHolder
import com.renteto.api.APIException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class CommonHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realInterceptorChain = chain as RealInterceptorChain
        val raw = realInterceptorChain.proceed(realInterceptorChain.request())
        if (raw.isSuccessful) {
            val statusCode = raw.header("X-Status-Code")
            if (!TextUtils.isEmpty(statusCode) && "0" != statusCode) {
                raw.close()
                // A non-numeric header makes toInt throw NumberFormatException; "821" instead
                // calls handleEncryptError(821) and then throws APIException(821, message).
                val code = statusCode!!.toInt()
                if (code in 820..823) {
                    AppContextHolder.getAppConfig()?.handleEncryptError(code)
                }
                throw APIException(code, raw.header("X-Status-Message"))
            }
        }
        return raw
    }
}
