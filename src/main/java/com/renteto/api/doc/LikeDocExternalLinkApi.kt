package com.renteto.api.doc

import androidx.lifecycle.LifecycleOwner
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Saves a page that is not one of the server's documents (an outside link) by its url and title.
 */
class LikeDocExternalLinkApi(listener: BaseAPIListener?, lifecycleOwner: LifecycleOwner?) :
    BaseAPI(listener, lifecycleOwner) {

    init {
        mApiRequest = APIRequest("interact/like-external-link")
        mApiName = "like-external-link"
    }

    fun setParams(url: String?, title: String?) {
        mApiRequest.addPara("url", url)
        mApiRequest.addPara("title", title)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
