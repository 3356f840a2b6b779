/*
 * Sends an email and password login as a JSON POST and turns the reply into an EmailLoginResponse.
 * login builds the body, storing its bytes and their length before startUp runs the request, so
 * login must come before writePostContent. When encryption is not disabled and a key is valid, the
 * body is an encrypted form; if any encryption step throws, the plain JSON is sent instead.
 * convert parses the reply and, when a cookie comes back, updates the shared cookie, push binding,
 * profile id and key state as side effects.
 */
package com.renteto.api.account

import android.text.TextUtils
import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.startup2.NotificationSettings2
import app.util.EncryptionKeyManager
import app.util.JsonUtils
import app.util.PreferenceStore
import com.google.gson.Gson
import com.renteto.ParticleApplication
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import com.renteto.data.EmailLogin
import com.renteto.data.EncryptEmailLogin
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.account.ParticleAccount
import app.push.AppState
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EmailLoginApi : FlowBaseAPI<EmailLoginResponse>() {

    /**
     * This is lateinit and set only by login, so reading it before login throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var postContent: ByteArray

    init {
        mApiRequest = APIRequest("user/email-login").apply {
            method = "POST"
            mApiName = "email-login"
            setContentZipped(false)
        }
        headerContentType = "application/json"
        // This runs for each new instance, so creating the object changes the shared cache even if
        // login is never called.
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }

    fun login(
        email: String,
        password: String,
        recaptchaLoginToken: String? = null
    ): Flow<EmailLoginResponse> {
        val params = EmailLogin(email, password, recaptchaLoginToken, "login")
        // The plain JSON is kept as the fallback. If encryption throws, the catch leaves this
        // payload in place and the request still goes out.
        var payload = Gson().toJson(params)
        if(!GlobalDataCache.disableEncrypt() && EncryptionKeyManager.isKeyValid()) {
            val encryptParams = EncryptEmailLogin()
            try {
                encryptParams.enc_password = EncryptionKeyManager.encrypt(password)
                encryptParams.enc_email = EncryptionKeyManager.encrypt(email)
                // The email is hashed exactly as given, not trimmed or lowercased, unlike in
                // EmailLookupV2Api.
                encryptParams.email_hash = EncryptionKeyManager.sha256Hex(email)
                encryptParams.key_id = EncryptionKeyManager.currentKeyId
                encryptParams.key_ts = EncryptionKeyManager.generateTs
                encryptParams.recaptcha_token = recaptchaLoginToken
                encryptParams.action = "login"
                encryptParams.algo_type = EncryptionKeyManager.algoType
                payload = Gson().toJson(encryptParams)
            } catch (e: Exception) {
                EventRouter.logEventWithDefaults(TrackingEvent2.ENCRYPT_FAILED, EventParams.of("api", "email-login"), 4)
                e.printStackTrace()
            }
        }
        postContent = payload.toByteArray(StandardCharsets.UTF_8)
        // The length is counted in UTF-8 bytes, not characters, so "é" counts as 2 and must match
        // what writePostContent writes.
        postContentLength = postContent.size
        return startUp()
    }

    override fun convert(json: JSONObject): EmailLoginResponse {
        val code = JsonUtils.optInt(json, "code", 0)
        val emailVerified = JsonUtils.optBoolean(json, "emailVerified", true)
        val account = ParticleAccount.fromJSON(json)
        val cookie = JsonUtils.optString("cookie", json)
        var chList: LinkedList<Channel>? = null
        // With no cookie, the method returns early with no channels. Session state is left alone
        // and the key response is not parsed, even when code is 0.
        if (cookie.isNullOrEmpty()) {
            return EmailLoginResponse(code, emailVerified, account, chList)
        }
        ParticleApplication.instance.adLoading = true
        // The cookie is stored before the push rebinding below, so the binding runs with the new
        // cookie already in the cache.
        GlobalDataCache.getInstance().cookie = cookie
        if (!TextUtils.isEmpty(cookie)) {
            PreferenceStore.putString("push_token_gcm", null)
            NotificationSettings2.bindFcmToken(true)
        }
        val profileId = json.optString("profile_id")
        if (!TextUtils.isEmpty(profileId)) {
            AppState.profileId = profileId
            PreferenceStore.putString("profile_id", profileId)
        }
        // A reply with "freshuser" true sets finishSelectRole to false. If the field is missing,
        // it is set to true.
        account.finishSelectRole = !JsonUtils.optBoolean(json, "freshuser", false)
        // Third-party fields are filled only when the account has no token yet. A null result from
        // getThirdPartyToken leaves them unchanged.
        if(account.thirdPartyToken.isNullOrEmpty()) {
            account.getThirdPartyToken(13)?.let {
                account.thirdPartyExpire = it.expires_in
                account.thirdPartyToken = it.access_token
                account.thirdPartyUid = it.sid
            }
        }
        // A missing or non-array "user_channels" gives null instead of an exception.
        val jsonArray: JSONArray? = try {
            json.getJSONArray("user_channels")
        } catch (e: JSONException) {
            null
        }
        // An empty array leaves chList null, so the response then carries null instead of an empty
        // list.
        if (jsonArray != null && jsonArray.length() > 0) {
            chList = LinkedList()
        }
        try {
            // size is 0 whenever chList is null, so the !! is reached only when jsonArray is
            // non-null.
            val size = chList?.let { jsonArray!!.length() } ?: 0
            for (i in 0 until size) {
                // Entries for which fromJSON returns null are skipped. A JSONException stops the
                // loop but keeps the channels already added.
                Channel.fromJSON(jsonArray!!.getJSONObject(i))?.let { chList?.add(it) }
            }
        } catch (e: JSONException) {
            // ignore
        }
        // Key data is parsed only when code is 0 and a cookie came back.
        if(code == 0) {
            EncryptionKeyManager.parseKeyResponse(json)
        }
        return EmailLoginResponse(code, emailVerified, account, chList)
    }

    override fun writePostContent(out: OutputStream) {
        // A write failure is passed on to the caller, so the request does not go out with a short body.
        out.write(postContent)
    }
}
