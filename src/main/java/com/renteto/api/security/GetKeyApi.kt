/*
 * Fetches key data from user/get-key and passes the response's data object to
 * EncryptionKeyManager. A companion flag shared by every instance makes dispatch return early
 * while a request is marked in flight, and parsing the response clears that flag.
 */
package com.renteto.api.security

import app.util.EncryptionKeyManager
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

class GetKeyApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    val TAG = "GetKeyApi"

    init {
        mApiRequest = APIRequest("user/get-key")
        mApiName = "get-key"
        // The current key id and algorithm are sent only while the existing key is valid.
        if (EncryptionKeyManager.isKeyValid()) {
            mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
            mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
        }
    }

    override fun dispatch() {
        if (fetching_inprocess) {
            return
        }
        fetching_inprocess = true
        super.dispatch()
    }

    public override fun parseResponseContent(json: JSONObject) {
        // Cleared before the data check, so a response without data still allows the next
        // dispatch.
        fetching_inprocess = false
        val data = json.optJSONObject("data")
        if (data != null) {
            EncryptionKeyManager.parseKeyResponse(data)
        }
    }

    companion object {
        var fetching_inprocess: Boolean = false
    }
}
