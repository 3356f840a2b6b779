/*
 * Sends an email sign-up as a JSON POST and parses the reply into an EmailRegisterResponse.
 * register builds the plain JSON body. When encryption is enabled and a key is valid, it replaces
 * that body with an encrypted form; an exception at any step keeps the plain body. The UTF-8 byte
 * length is recorded before startUp, and writePostContent encodes the same payload string again,
 * so the two match. convert parses key data on code 0 and returns the id token and verification
 * flag.
 */
package com.renteto.api.account

import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.EncryptionKeyManager
import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.EmailRegister
import com.renteto.data.EncryptEmailLogin
import com.renteto.data.GlobalDataCache
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class EmailRegisterApi : FlowBaseAPI<EmailRegisterResponse>() {

    private lateinit var emailRegisterRequest: EmailRegister
    /**
     * This is lateinit and set only in register, so calling writePostContent first throws.
     */
    private lateinit var payload: String

    init {
        mApiRequest = APIRequest("user/email-register").apply {
            method = "POST"
            mApiName = "email-register"
            setContentZipped(false)
        }
        headerContentType = "application/json"
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }

    fun register(
        email: String,
        password: String,
        name: String,
        birthday: String?,
        gender: String?,
        recaptchaSignupToken: String? = null
    ): Flow<EmailRegisterResponse> {
        emailRegisterRequest = EmailRegister(email, password, name, recaptchaSignupToken, "register", birthday, gender)
        payload = Gson().toJson(emailRegisterRequest)
        if(!GlobalDataCache.disableEncrypt() && EncryptionKeyManager.isKeyValid()) {
            try {
                val encryptParams = EncryptEmailLogin()
                encryptParams.enc_password = EncryptionKeyManager.encrypt(password)
                encryptParams.enc_email = EncryptionKeyManager.encrypt(email)
                // The email is hashed unnormalized, the same as in login.
                encryptParams.email_hash = EncryptionKeyManager.sha256Hex(email)
                // In the encrypted form, name, birthday and gender are sent unencrypted. Gson by
                // default omits birthday and gender when they are null.
                encryptParams.name = name
                encryptParams.key_id = EncryptionKeyManager.currentKeyId
                encryptParams.key_ts = EncryptionKeyManager.generateTs
                encryptParams.recaptcha_token = recaptchaSignupToken
                encryptParams.action = "register"
                encryptParams.algo_type = EncryptionKeyManager.algoType
                encryptParams.birthday_v2 = birthday
                encryptParams.gender_v2 = gender
                payload = Gson().toJson(encryptParams)
            } catch (e: Exception) {
                EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, EventParams.of("api", "email-register"), 4)
                e.printStackTrace()
            }
        }
        // payload does not change after this line, so the bytes written later have exactly this
        // length.
        postContentLength = payload.toByteArray(StandardCharsets.UTF_8).size
        return startUp()
    }

    override fun convert(json: JSONObject): EmailRegisterResponse {
        val code = json.optInt("code", 0)
        // Key data is skipped on any non-zero code.
        if(code == 0) {
            EncryptionKeyManager.parseKeyResponse(json)
        }
        // A missing idToken becomes an empty string, and a missing emailVerified becomes false,
        // whereas login defaults it to true.
        val idToken = json.optString("idToken", "")
        val emailVerified = json.optBoolean("emailVerified", false)
        return EmailRegisterResponse(code, emailVerified, idToken)
    }

    override fun writePostContent(out: OutputStream) {
        out.write(payload.toByteArray(StandardCharsets.UTF_8))
    }

}
