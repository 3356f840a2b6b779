/*
 * Turns the callback-based GetDramaFeedApi into a suspend function. It switches to the IO
 * dispatcher and suspends. It dispatches the request, and the listener's onAllFinish resumes the
 * coroutine with the parsed body or an exception.
 */
package com.renteto.feature.minidrama.api

import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.minidrama.data.DramaFeedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Fetches the drama feed on the IO dispatcher, failing with the API error when the request does not succeed.
 */
suspend fun requestDramaFeed(): DramaFeedResponse = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine { cont ->
        GetDramaFeedApi(object : BaseAPIListener {
            override fun onAllFinish(api: BaseAPI) {
                val feedApi = api as? GetDramaFeedApi
                val body = feedApi?.response
                // The body is returned only when both hold: success is true and response is
                // non-null.
                if (feedApi?.success == true && body != null) {
                    cont.resume(body)
                } else {
                    // Otherwise the parse exception is rethrown if one was stored. A parsed reply
                    // with a failing code has no stored error, so it ends as
                    // IllegalStateException.
                    cont.resumeWithException(
                        feedApi?.error ?: IllegalStateException("get-drama-feed failed")
                    )
                }
            }
        }).dispatch()
        cont.invokeOnCancellation { }
    }
}
