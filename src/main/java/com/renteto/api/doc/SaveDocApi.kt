package com.renteto.api.doc

import androidx.fragment.app.FragmentActivity
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.News
import org.json.JSONObject

/**
 * Saves a document to the user's saved list (or removes it again), noting from which channel and
 * position it was saved. The screen that asked is kept for the answer's handling.
 */
class SaveDocApi(listener: BaseAPIListener?, val news: News?, val activity: FragmentActivity?) :
    BaseAPI(listener, activity) {

    init {
        mApiRequest = APIRequest("interact/save-doc")
        mApiName = "save-doc"
    }

    fun setParams(docid: String?, channelId: String?, position: Int, save: Boolean, source: String?, meta: String?) {
        mApiRequest.addPara("docid", docid)
        mApiRequest.addPara("channel_id", channelId)
        mApiRequest.addPara("pos", position)
        mApiRequest.addPara("save", save)
        mApiRequest.addPara("source", source)
        mApiRequest.addPara("meta", meta)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
