package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.login.account.ParticleAccount
import org.json.JSONObject

/**
 * Signs in again with a stored account: its user name with either its credits
 * (BaseLoginApi.encryptCredits) or a password (guest accounts use their user name). The answer is
 * the account and its session cookie.
 */
class LoginApi(listener: BaseAPIListener?) : BaseLoginApi(listener) {

    var account: ParticleAccount? = null
        private set

    init {
        mApiRequest = APIRequest("user/login")
        mApiName = "login"
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }

    fun setCredits(userName: String?, credits: String?) {
        mApiRequest.addPara("username", userName)
        mApiRequest.addPara("credits", credits)
    }

    fun setLoginInfo(userName: String?, password: String?) {
        mApiRequest.addPara("username", userName)
        mApiRequest.addPara("password", password)
    }

    override fun parseResponseContent(json: JSONObject) {
        account = parseAccount(json)
    }
}
