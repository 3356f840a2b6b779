/*
 * Requests related videos for one article with page type v_normal and range cstart 0 to cend 10.
 * It adds the current location's postal code when a location is known. The whole response is
 * parsed into relatedVideos together with the stored doc id.
 */
package com.renteto.api.doc

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.RelatedNews
import com.renteto.data.location.LocationMgr
import org.json.JSONObject

class GetRelatedVideoApi(docId: String?, listener: BaseAPIListener?) :
    BaseAPI(listener) {
    val docId: String?
    var relatedVideos: RelatedNews? = null

    override fun parseResponseContent(json: JSONObject) {
        relatedVideos = RelatedNews.fromJson(json, docId)
    }

    init {
        mApiName = "article-related-video"
        mApiRequest = APIRequest("contents/article-related-video")
        mApiRequest.addPara("docid", docId)
        val loc = LocationMgr.getInstance().currentLocation
        if (loc != null) {
            mApiRequest.addPara("zip", loc.postalCode)
        }
        mApiRequest.addPara("page_type", "v_normal")
        mApiRequest.addPara("cstart", 0)
        mApiRequest.addPara("cend", 10)
        // docId is assigned at the end of init, and parseResponseContent reads it only once a
        // response arrives.
        this.docId = docId
    }
}
