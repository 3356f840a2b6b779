/*
 * Logs in as an alien user. The constructor sets the endpoint and resets the auth change time.
 * setUserId adds the numeric id together with fixed placeholder parameters. On response,
 * parseResponseContent builds the account and writes the profile id, cookie, push token state,
 * channel list, media source flag and encryption key into shared stores. A non-empty cookie also
 * starts a PelriMex request whose callback updates A/B test info.
 */
package com.renteto.api.account

import android.text.TextUtils
import pelrimex.PelriMexManager
import com.renteto.ParticleApplication
import abtest.AbTestHelper
import app.startup2.NotificationSettings2
import app.util.EncryptionKeyManager
import app.util.JsonUtils
import app.util.PreferenceStore
import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.account.ParticleAccount
import org.json.JSONObject
import java.util.LinkedList

class AlienLoginApi(listener: BaseAPIListener?) : BaseAPI(listener) {
    /**
     * Set only in parseResponseContent; reading it before a response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var account: ParticleAccount
        private set

    /**
     * Stays null when user_channels is missing or empty.
     */
    var chnList: LinkedList<Channel>? = null
        private set

    /**
     * Read from preferences on each access, not cached.
     */
    private val isMediaSourceSent: Boolean
        private get() = PreferenceStore.getBoolean(
            "sent_media_source",
            false
        )

    public override fun parseResponseContent(json: JSONObject) {
        account = ParticleAccount.fromJSON(json)

        // save user profile id
        val profileId = json.optString("profile_id")
        // optString returns an empty string for a missing key, so the previously stored profile id
        // is kept.
        if (!TextUtils.isEmpty(profileId)) {
            AppState.profileId = profileId
            PreferenceStore.putString("profile_id", profileId)
        }

        // save cookie
        val cookie = JsonUtils.optString("cookie", json)
        // The PelriMex callback calls runPostLoginTask, which refreshes the activated A/B test
        // info.
        if (!TextUtils.isEmpty(cookie)) {
            GlobalDataCache.getInstance().cookie = cookie
            PelriMexManager.requestPelriMex(
                ParticleApplication.instance,
                true,
                false
            ) { runPostLoginTask(it) }
        }

        // handle push token request
        if (!TextUtils.isEmpty(cookie)) {
            // Uses the same non-empty cookie condition as above. The stored push token is cleared
            // before bindFcmToken is called.
            PreferenceStore.putString("push_token_gcm", null)
            NotificationSettings2.bindFcmToken(true)
        }
        // Any parse error is printed and swallowed, so a bad channel array never fails the login.
        // Channels added before the error stay in the list.
        try {
            val chnArr = json.optJSONArray("user_channels")
            if (chnArr != null && chnArr.length() > 0) {
                chnList = LinkedList()
                var i = 0
                val iEnd = chnArr.length()
                while (i < iEnd) {
                    val chn =
                        Channel.fromJSON(chnArr.getJSONObject(i))
                    // Channel.fromJSON returning null skips that entry without stopping the loop.
                    if (chn != null) chnList!!.add(chn)
                    ++i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent only while the preference flag is unset and AppState holds a non-empty media
        // source.
        if (!isMediaSourceSent && !TextUtils.isEmpty(AppState.mediaSource)) {
            AppState.sendMediaSource()
        }
        // Keys are parsed only for a positive userId; 0 or below skips them.
        if (account.userId > 0) {
            EncryptionKeyManager.parseKeyResponse(json)
        }
    }

    fun setUserId(userId: String) {
        // toLong throws NumberFormatException for a non-numeric id before any placeholder is
        // added.
        mApiRequest.addPara("alien_userid", userId.toLong())
        setDummyParams()
    }

    private fun setDummyParams() {
        mApiRequest.addPara("access_token", DUMMY_STRING)
        mApiRequest.addPara("distribution", DUMMY_STRING)
        mApiRequest.addPara("expires_in", DUMMY_INT)
        mApiRequest.addPara("sid", DUMMY_INT)
        mApiRequest.addPara("token_from", DUMMY_INT)
        mApiRequest.addPara("version", DUMMY_INT)
    }

    companion object {
        const val DUMMY_STRING = "aaa"
        const val DUMMY_INT = 1
        private fun postLoginTask(listener: BaseAPI) {

            AbTestHelper.updateActivatedTestInfo(PelriMexManager.pelriMexInfo)
        }

        /**
         * Used as the PelriMex callback. The BaseAPI is forwarded, but the task reads only
         * PelriMexManager.pelriMexInfo.
         */
        @JvmStatic
        fun runPostLoginTask(listener: BaseAPI) {
            postLoginTask(listener)
        }
    }

    /**
     * Runs for each instance, so merely creating the API resets the auth change time.
     */
    init {
        mApiRequest = APIRequest("user/login-as-alien")
        mApiName = "login-as-alien"
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }
}
