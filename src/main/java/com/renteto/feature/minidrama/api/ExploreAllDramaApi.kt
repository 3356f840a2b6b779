/*
 * Describes one paged request to the drama-list endpoint and parses its reply. The constructor
 * sets the API name and path and adds offset, count and any non-empty filters as request
 * parameters. parseResponseContent turns the returned JSON into a DramaResponse. The outcome is
 * left in the public success, response and error fields for the listener to read.
 */
package com.renteto.feature.minidrama.api

import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.minidrama.data.DramaResponse
import org.json.JSONObject

class ExploreAllDramaApi(
    offset: Int,
    count: Int,
    tags: List<String>? = null,
    sourcePlatform: List<String>? = null,
    listener: BaseAPIListener
) :
    BaseAPI(listener) {
    private val offset: Int
    private val count: Int
    private val tags: List<String>?
    private val sourcePlatform: List<String>?

    var success: Boolean = false
    var response: DramaResponse? = null
    var error: Throwable? = null

    init {
        this.mApiName = "get-drama-list"
        this.mApiRequest = APIRequest("drama/get-drama-list")
        this.isSyncCall = true
        this.offset = offset
        this.count = count
        this.tags = tags
        this.sourcePlatform = sourcePlatform
        this.mApiRequest.addPara(
            "offset",
            offset.toString()
        )
        this.mApiRequest.addPara(
            "count",
            count.toString()
        )
        // A null or empty list adds no parameter. A non-empty list goes as one comma-joined value;
        // for example, ["a","b"] becomes "a,b". sourcePlatform below follows the same rule.
        tags?.let {
            if (it.isNotEmpty()) {
                this.mApiRequest.addPara(
                    "tags",
                    it.joinToString(",")
                )
            }
        }
        sourcePlatform?.let {
            if (it.isNotEmpty()) {
                this.mApiRequest.addPara(
                    "source_platform",
                    it.joinToString(",")
                )
            }
        }
    }

    override fun parseResponseContent(json: JSONObject) {

        try {
            val response = Gson().fromJson(
                json.toString(), DramaResponse::class.java
            )
            this.response = response

            // success is true only when Gson returned a non-null response whose code is 0, so a
            // null parse result leaves it false.
            success = this.response?.let { response?.code == 0 } ?: false
        } catch (e: Exception) {
            // If fromJson throws, response is not assigned in this call, and the caught exception
            // is kept in error.
            success = false
            this.error = e
        }
    }
}
