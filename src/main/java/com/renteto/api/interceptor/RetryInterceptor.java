/*
 * Retries an OkHttp call when proceeding throws IOException, for up to maxRetryCount attempts in
 * total, the first try included. Each retry resends the original request with a retry query
 * parameter that holds the attempt number. Between attempts it sleeps retryInterval milliseconds,
 * then stops with APIException 100003 if the device is offline. After the last failed attempt it
 * rethrows that attempt's IOException.
 */
package com.renteto.api.interceptor;

import com.renteto.api.APIException;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.NetworkUtil;

public class RetryInterceptor implements Interceptor {

    private int maxRetryCount;
    private long retryInterval;

    public RetryInterceptor(int maxRetryCount, long retryInterval) {
        this.maxRetryCount = maxRetryCount;
        this.retryInterval = retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        int retryCount = 0;
        IOException ioException = null;
        // The first response ends the loop whatever its HTTP status; e.g. with maxRetryCount 3,
        // attempts go out with no retry param, then with retry=1, then with retry=2.
        while (response == null && retryCount < maxRetryCount) {
            // Built from the original url each time, so retry parameters never pile up.
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            if (retryCount > 0) {
                httpBuilder.addQueryParameter("retry", String.valueOf(retryCount));
            }
            Request.Builder builder = request.newBuilder();
            builder.url(httpBuilder.build().toString());
            try {
                response = chain.proceed(builder.build());
            } catch (IOException e) {
                ioException = e;
            }

            retryCount++;
            // There is no sleep after the final attempt, so its failure surfaces without waiting.
            if (response == null && retryInterval > 0 && retryCount < maxRetryCount) {
                try {
                    Thread.sleep(retryInterval);
                    if (!NetworkUtil.isConnected()) {
                        throw new APIException(100003);
                    }
                } catch (InterruptedException e) {
                    // An interrupt keeps the thread's interrupt status and ends the retries.
                    Thread.currentThread().interrupt();
                    InterruptedIOException interrupted = new InterruptedIOException();
                    interrupted.initCause(e);
                    throw interrupted;
                }
                // another attempt follows, so the previous error is dropped
                ioException = null;
            }
        }

        if (response == null) {
            if (ioException != null) {
                throw ioException;
            }
            // Reached when no attempt ran, as happens with a maxRetryCount of zero or less.
            throw new APIException(100007);
        }
        return response;
    }
}
