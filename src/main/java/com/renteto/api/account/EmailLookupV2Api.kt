/*
 * Checks whether an email is registered and on which platform. When encryption is enabled and a
 * key is valid, it sends the encrypted email, a hash and the key details; otherwise it sends the
 * plain URL-encoded email. If encryption throws partway, the failure is logged and the plain email
 * is added as well, and any parameters already added in the try block stay on the request. convert
 * reads the code, registration flag and platform, and gets the email through
 * EncryptionKeyManager.getField.
 */
package com.renteto.api.account

import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.EncryptionKeyManager
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.GlobalDataCache
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class EmailLookupV2Api : FlowBaseAPI<EmailLookupResponse>() {

    init {
        mApiRequest = APIRequest("user/email-lookup-v2")
        mApiName = "email-lookup-v2"
    }

    fun lookup(email: String): Flow<EmailLookupResponse> {
        if(!GlobalDataCache.disableEncrypt() && EncryptionKeyManager.isKeyValid()) {
            try {
                mApiRequest.addPara("enc_email", URLEncoder.encode(EncryptionKeyManager.encrypt(email), "utf-8"))
                mApiRequest.addPara("email_hash", EncryptionKeyManager.sha256Hex(email.trim().lowercase(Locale.ROOT)))
                mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
                mApiRequest.addPara("key_ts", EncryptionKeyManager.generateTs)
                mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
            } catch (e: Exception) {
                EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, EventParams.of("api", "email-lookup-v2"), 4)
                e.printStackTrace()
                mApiRequest.addPara("email", URLEncoder.encode(email, "utf-8"))
            }
        } else { // email不加密
            mApiRequest.addPara("email", URLEncoder.encode(email, "utf-8"))
        }
        return startUp()
    }

    override fun convert(json: JSONObject): EmailLookupResponse {
        val code = json.optInt("code", 0)
        // If the fields are missing, the reply reads as code 0 and not registered.
        val registered = json.optBoolean("registered", false)
        val email = EncryptionKeyManager.getField("email", json)
        val platform = json.optString("platform", "")
        return EmailLookupResponse(code, registered, email, platform)
    }

}
