/*
 * Looks up account info for an email plus an ID token and returns the parsed response as a Flow.
 * check adds either encrypted email fields or the plain email, then idToken, then starts the
 * request. convert maps the response JSON into EmailAccountInfoResponse.
 */
package com.renteto.api.account

import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.EncryptionKeyManager
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.GlobalDataCache
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale

class EmailAccountInfoApi : FlowBaseAPI<EmailAccountInfoResponse>() {
    override fun convert(json: JSONObject): EmailAccountInfoResponse =
       EmailAccountInfoResponse(
            json.optBoolean("emailVerified", false),
           EncryptionKeyManager.getField("email", json)
        )

    fun check(email: String, idToken: String): Flow<EmailAccountInfoResponse> {
        // Encryption is used only when it is not globally disabled and a valid key exists.
        if (!GlobalDataCache.disableEncrypt() && EncryptionKeyManager.isKeyValid()) {
            try {
                mApiRequest.addPara("enc_email", URLEncoder.encode(EncryptionKeyManager.encrypt(email), "utf-8"))
                mApiRequest.addPara("email_hash", EncryptionKeyManager.sha256Hex(email.trim().lowercase(Locale.ROOT)))
                mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
                mApiRequest.addPara("key_ts", EncryptionKeyManager.generateTs)
                mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
            } catch (e: Exception) {
                // Any encryption failure logs ENCRYPT_FAILED and falls back to sending the plain
                // email.
                EventParams.create("api", "email-account-info").apply {
                    EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, this)
                }
                e.printStackTrace()
                mApiRequest.addPara("email", email)
            }
        } else {
            mApiRequest.addPara("email", email)
        }

        mApiRequest.addPara("idToken", idToken)
        return startUp()
    }

    init {
        mApiRequest = APIRequest("user/email-account-info")
        mApiName = "email-account-info"
    }
}
