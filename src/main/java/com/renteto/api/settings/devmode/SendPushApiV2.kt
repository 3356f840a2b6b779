/*
 * Sends a caller-supplied JSON payload as a raw POST body to a push-sending URL built from the
 * stored push token and the active user id, then records the response code. setPayloadInfo must
 * run before dispatch, because it sets both the body and its declared length.
 */
package com.renteto.api.settings.devmode

import app.util.getString
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import java.io.OutputStream
import org.json.JSONObject

class SendPushApiV2(listener: BaseAPIListener?) : BaseAPI(listener) {

    var sendResultCode: Int = -1
    var payload: String? = null

    private var fcmRegId: String? = null

    init {
        mApiRequest = APIRequest("")
        mApiName = "send-push"
        fcmRegId = getString("push_token_gcm", null)
        fcmRegId = fcmRegId?.replace("GCPP", "")
        // fullPath is read after fcmRegId is loaded, so the token goes into the URL. The active
        // account's user id is read once, at construction.
        mApiRequest.setFullPath(fullPath)
        mApiRequest.setMethod("POST")
        mApiRequest.setContentZipped(false)
        setHeaderContentType("application/json")
    }

    private val appId: String
        get() = "&appid=YOUR_APP_ID"

    private val fullPath: String
        get() {
            var str = "http://push-sender.test-env.example/send-test/nbapi?token=$fcmRegId"
            str = str + "&" + "platform=android"
            str += appId
            val userId = GlobalDataCache.getInstance().activeAccount.userId
            str = "$str&userid=$userId"
            return str
        }

    public override fun parseResponseContent(json: JSONObject) {
        json.toString()
        // Stays -1 when the response has no code field.
        sendResultCode = json.optInt("code", -1)
    }

    /**
     * Overridden to do nothing, so the payload is written exactly as given.
     */
    override fun prepareZippedPostContent() {
        // No op
    }

    fun setPayloadInfo(payloadInfo: String?) {
        payload = payloadInfo
        // The length counts UTF-8 bytes, not characters, so it matches the bytes that
        // writePostContent sends.
        postContentLength = payload!!.toByteArray(Charsets.UTF_8).size
    }

    override fun writePostContent(out: OutputStream) {
        out.write(payload!!.toByteArray(Charsets.UTF_8))
    }
}
