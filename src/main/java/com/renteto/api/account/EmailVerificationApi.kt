/*
 * Sends an email re-activation request that carries an address and an ID token, preferring an
 * encrypted address over the plain one. verify adds parameters to the request built in init and
 * returns the flow from startUp, and convert maps each JSON reply to a response built from its
 * email field, read through the key manager.
 */
package com.renteto.api.account

import app.ads.EventParams
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.GlobalDataCache
import java.net.URLEncoder
import kotlinx.coroutines.flow.Flow
import org.json.JSONException
import org.json.JSONObject
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.EncryptionKeyManager

class EmailVerificationApi : FlowBaseAPI<EmailReactiveApiResponse>() {
    init {
        mApiRequest = APIRequest("user/email-reactive")
        mApiName = "email-reactive"
    }

    fun verify(email: String, idToken: String): Flow<EmailReactiveApiResponse> {
        var isEncryptionSuccess = false
        // Encrypted fields are sent only when encryption is not globally disabled and the key is
        // valid; any exception during encryption is logged as ENCRYPT_FAILED, and the plain
        // address is sent instead.
        if (!GlobalDataCache.disableEncrypt()) {
            if (EncryptionKeyManager.isKeyValid()) {
                try {
                    mApiRequest.addPara(
                        "enc_email", URLEncoder.encode(
                            EncryptionKeyManager.encrypt(email), "utf-8"
                        )
                    )
                    // The hash is taken over the trimmed, lowercased address, while the encrypted
                    // value uses the address exactly as given.
                    val emailHash: String = EncryptionKeyManager.sha256Hex(email.trim()
                        .lowercase())
                    mApiRequest.addPara("email_hash", emailHash)
                    mApiRequest.addPara("key_id", EncryptionKeyManager.currentKeyId)
                    mApiRequest.addPara("key_ts", EncryptionKeyManager.generateTs)
                    mApiRequest.addPara("algo_type", EncryptionKeyManager.algoType)
                    isEncryptionSuccess = true
                } catch (e: Exception) {
                    val params = EventParams.create("api", "email-reactive")
                    EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, params)
                    e.printStackTrace()
                }
            }
        }
        // Fall back to the plain address when encryption is off or failed
        if (!isEncryptionSuccess) {
            mApiRequest.addPara("email", email)
        }
        // The token is attached on both the encrypted and the plain path.
        mApiRequest.addPara("idToken", idToken)
        return startUp()
    }

    @Throws(JSONException::class)
    override fun convert(json: JSONObject): EmailReactiveApiResponse {
        return EmailReactiveApiResponse(
            EncryptionKeyManager.getField("email", json)
        )
    }
}
