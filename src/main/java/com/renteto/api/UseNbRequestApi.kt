package com.renteto.api

import org.json.JSONObject

/**
 * A request a web page makes through the app (the JS bridge's nbRequest): the page gives the path
 * and the method, its query becomes the request's parameters, and the answer is kept for the page.
 */
class UseNbRequestApi(path: String, method: String, listener: BaseAPIListener?) : BaseAPI(listener) {

    var response: JSONObject? = null
        private set

    init {
        mApiRequest = APIRequest(path)
        mApiRequest.method = method
        mApiName = path
    }

    fun setParams(query: JSONObject?) {
        query ?: return
        for (key in query.keys()) {
            mApiRequest.addPara(key, query.opt(key))
        }
    }

    override fun parseResponseContent(json: JSONObject) {
        response = json
    }
}
