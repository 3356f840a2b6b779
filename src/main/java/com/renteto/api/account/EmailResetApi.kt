/*
 * Sends an email-reset request for one address through the flow-based API base, preferring an
 * encrypted form of the address. reset adds parameters to the request created in init and returns
 * the flow from startUp, and convert turns each JSON reply into a response that holds only the
 * code.
 */
package com.renteto.api.account

import app.ads.EventParams
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.GlobalDataCache
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.EncryptionKeyManager

class EmailResetApi : FlowBaseAPI<EmailResetApiResponse>() {
    init {
        mApiRequest = APIRequest("user/email-reset")
        mApiName = "email-reset"
    }

    fun reset(email: String): Flow<EmailResetApiResponse> {
        var isEncryptionSuccess = false
        // Encryption is tried only when the global switch allows it and the key manager reports a
        // valid key; an exception logs an ENCRYPT_FAILED event instead of propagating, and the
        // plain address is sent.
        if (!GlobalDataCache.disableEncrypt()) {
            if (EncryptionKeyManager.isKeyValid()) {
                try {
                    mApiRequest.addPara("enc_email", URLEncoder.encode(
                        EncryptionKeyManager.encrypt(email), "utf-8"))
                    val emailHash: String = EncryptionKeyManager.sha256Hex(email.trim()
                            .lowercase())
                    mApiRequest.addPara("email_hash", emailHash)
                    mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
                    mApiRequest.addPara("key_ts", EncryptionKeyManager.generateTs)
                    mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
                    isEncryptionSuccess = true
                } catch (e: Exception) {
                    val params = EventParams.create("api", "email-reset")
                    EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, params)
                    e.printStackTrace()
                }
            }
        }
        // Fall back to the plain address when encryption is off or failed
        if (!isEncryptionSuccess) {
            mApiRequest.addPara("email", email)
        }
        return startUp()
    }

    override fun convert(json: JSONObject): EmailResetApiResponse {
        // A reply without a code field yields 0.
        return EmailResetApiResponse(json.optInt("code", 0))
    }
}
