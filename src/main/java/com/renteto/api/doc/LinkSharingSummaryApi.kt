/*
 * Requests a link-sharing summary as a flow of strings. extractSummary stores the content in
 * request, then startUp runs the call, and during that call writePostContent serializes request to
 * UTF-8 JSON. The body goes out unzipped as application/json.
 */
package com.renteto.api.doc

import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.StreamBaseAPI
import com.renteto.data.LinkSharingSummary
import kotlinx.coroutines.flow.Flow
import java.io.OutputStream
import java.nio.charset.StandardCharsets

class LinkSharingSummaryApi : StreamBaseAPI() {

    lateinit var request: LinkSharingSummary

    init {
        mApiRequest = APIRequest("ugcvideo/link-sharing-summary")
        mApiName = "link-sharing-summary"
        mApiRequest.setMethod("POST")
        setHeaderContentType("application/json")
        mApiRequest.setContentZipped(false)
    }

    fun extractSummary(content: String): Flow<String> {
        // Must come before startUp, because writePostContent reads the lateinit request.
        request = LinkSharingSummary(content)
        return startUp()
    }

    override fun prepareZippedPostContent() {
    }

    override fun writePostContent(out: OutputStream) {
        val json: String = Gson().toJson(request)
        val bs = json.toByteArray(StandardCharsets.UTF_8)
        // The length is a byte count, so a two-byte UTF-8 character adds 2.
        postContentLength = bs.size
        out.write(bs)
    }

}
