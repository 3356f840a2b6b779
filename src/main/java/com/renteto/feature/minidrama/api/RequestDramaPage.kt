/*
 * Turns the callback-based ExploreAllDramaApi into a suspend function that returns one page of
 * dramas. On the IO dispatcher it suspends and dispatches the request with the given offset, count
 * and filters. The listener's onAllFinish then resumes the coroutine with the parsed page or an
 * exception.
 */
package com.renteto.feature.minidrama.api

import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.minidrama.data.DramaResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Fetches a page of the drama list on the IO dispatcher, failing with the API error when the request does not succeed.
 */
suspend fun requestDramaPage(offset: Int, count: Int, tags: List<String>? = null, sourcePlatform: List<String>? = null): DramaResponse = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine { cont ->
        ExploreAllDramaApi(offset, count, tags, sourcePlatform, object : BaseAPIListener {
            override fun onAllFinish(api: BaseAPI) {
                val dramaApi = api as? ExploreAllDramaApi
                val body = dramaApi?.response
                // success is true only for code 0, so a non-zero code with no stored parse error
                // ends in IllegalStateException instead of a page.
                if (dramaApi?.success == true && body != null) {
                    cont.resume(body)
                } else {
                    cont.resumeWithException(
                        dramaApi?.error ?: IllegalStateException("get-drama-list failed")
                    )
                }
            }
        }).dispatch()
        cont.invokeOnCancellation { }
    }
}
