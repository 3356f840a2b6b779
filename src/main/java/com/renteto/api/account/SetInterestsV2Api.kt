/*
 * Posts the user's picked and unpicked interest ids, with the time spent choosing, as a zipped
 * JSON body. add must run first, because it builds the body string that prepareZippedPostContent
 * measures and writePostContent compresses into the request stream.
 */
package com.renteto.api.account

import com.google.gson.JsonObject
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.account.InterestInfoV1
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class SetInterestsV2Api(listener: BaseAPIListener?) :
    BaseAPI(listener) {
    /**
     * Stays null until add receives a non-null list, and while it is null both post-content
     * overrides write nothing.
     */
    private var resultString: String? = null

    init {
        mApiRequest = APIRequest("interest/set-interests-v2")
        mApiName = "interest/set-interests-v2"
        mApiRequest.setMethod("POST")
        mApiRequest.setContentZipped(true)
    }

    /**
     * Ids are joined with commas per group; for example, picked 3 and 7 with unpicked 5 give
     * interests "3,7" and unselected_interests "5", and an empty group gives an empty string.
     */
    fun add(interestTopicList: List<InterestInfoV1>?, costTimeMillis: Long) {
        if (interestTopicList == null) {
            return
        }
        val topicPickedIds = StringBuilder()
        val topicUnPickedIds = StringBuilder()
        for (info in interestTopicList) {
            if (info.isPicked) {
                topicPickedIds.append(info.id).append(",")
            } else {
                topicUnPickedIds.append(info.id).append(",")
            }
        }
        val json = JsonObject()
        // Drop the trailing comma of each id list
        if (topicPickedIds.isNotEmpty()) {
            json.addProperty(
                "interests",
                topicPickedIds.substring(0, topicPickedIds.length - 1)
            )
        } else {
            json.addProperty("interests", "")
        }
        if (topicUnPickedIds.isNotEmpty()) {
            json.addProperty(
                "unselected_interests",
                topicUnPickedIds.substring(0, topicUnPickedIds.length - 1)
            )
        } else {
            json.addProperty("unselected_interests", "")
        }
        json.addProperty("time_cost", costTimeMillis)
        resultString = json.toString()
    }

    override fun prepareZippedPostContent() {
        resultString?.let {
            // The length is computed over the UTF-8 bytes, which match the bytes writePostContent
            // compresses, since Kotlin's toByteArray defaults to UTF-8.
            postContentLength = calculateZippedLength(it.toByteArray(StandardCharsets.UTF_8))
        }
    }

    override fun writePostContent(out: OutputStream) {
        resultString?.let { postZippedContent(out, it.toByteArray()) }
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
