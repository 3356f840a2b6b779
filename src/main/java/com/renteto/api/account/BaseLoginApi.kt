package com.renteto.api.account

import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import java.security.MessageDigest
import org.json.JSONObject

/**
 * Base of the requests that sign a stored account in with its credits.
 */
abstract class BaseLoginApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    /**
     * The head every sign-in answer shares: null unless the answer's code is 0, else the account
     * it holds; its session cookie, when it carries one, is kept for the next requests.
     */
    protected fun parseAccount(json: JSONObject): ParticleAccount? {
        if (json.optInt("code", -1) != 0) {
            return null
        }
        val account = ParticleAccount.fromJSON(json)
        json.optString("cookie").takeIf { it.isNotEmpty() }?.let {
            GlobalDataCache.getInstance().cookie = it
        }
        return account
    }

    companion object {
        /**
         * The credits an account signs in with instead of its password: the SHA-1 (lower-case
         * hex) of the lower-case user name followed by the password.
         */
        @JvmStatic
        fun encryptCredits(userName: String, password: String): String {
            val digest = MessageDigest.getInstance("SHA-1").digest((userName.lowercase() + password).toByteArray(Charsets.UTF_8))
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
