package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import org.json.JSONObject

/**
 * Signs in with an account of another service (Google, Facebook ...): its user id, token and the
 * token's lifetime. The answer is the app's account for it, whether it was just made, and the
 * session cookie.
 */
class ThirdPartyLoginApi(listener: BaseAPIListener?) : BaseLoginApi(listener) {

    var accountResult: ParticleAccount? = null
        private set
    var isAccountNew = false
        private set

    init {
        mApiRequest = APIRequest("user/login-with-token")
        mApiName = "login-with-token"
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }

    fun setParam(uid: String?, token: String?, expire: Long, type: Int, syncAccount: Boolean, extraInfo: String?) {
        mApiRequest.addPara("sid", uid)
        mApiRequest.addPara("token", token)
        mApiRequest.addPara("expires_in", expire)
        mApiRequest.addPara("token_from", type)
        mApiRequest.addPara("sync", syncAccount)
        mApiRequest.addPara("extra", extraInfo)
    }

    fun setParam(
        uid: String?, token: String?, expire: Long, type: Int, syncAccount: Boolean, extraInfo: String?,
        subscribeToNewsletter: Boolean,
    ) {
        setParam(uid, token, expire, type, syncAccount, extraInfo)
        mApiRequest.addPara("subscribe_newsletter", subscribeToNewsletter)
    }

    override fun parseResponseContent(json: JSONObject) {
        accountResult = parseAccount(json) ?: return
        isAccountNew = json.optBoolean("freshuser", false)
    }
}
