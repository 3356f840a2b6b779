package com.renteto.api.account

import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPIListener
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.account.ParticleAccount
import java.util.LinkedList
import org.json.JSONObject

/**
 * Signs in as a guest (no sign-up screens): the server creates or finds the guest account of the
 * given user name and answers with the account, its session cookie, the user's channels and the
 * default channel.
 */
class NoGuideLoginApi(listener: BaseAPIListener?) : BaseLoginApi(listener) {

    var account: ParticleAccount? = null
        private set
    var chnList: LinkedList<Channel>? = null
        private set
    var defaultChannelId: String? = null
        private set

    init {
        mApiRequest = APIRequest("user/login-as-guest")
        mApiName = "login-as-guest"
        GlobalDataCache.getInstance().resetAuthChangeTime()
    }

    fun setLoginInfo(userName: String?, isFirstLaunch: Boolean, eventTrigger: String?) {
        mApiRequest.addPara("username", userName)
        mApiRequest.addPara("deviceid", AppState.getDeviceId())
        mApiRequest.addPara("first_launch", isFirstLaunch)
        mApiRequest.addPara("trigger", eventTrigger)
    }

    override fun parseResponseContent(json: JSONObject) {
        account = parseAccount(json) ?: return
        defaultChannelId = json.optString("default_channel", null)
        val channels = json.optJSONArray("user_channels")
        if (channels != null && channels.length() > 0) {
            val list = LinkedList<Channel>()
            for (i in 0 until channels.length()) {
                channels.optJSONObject(i)?.let { list.add(Channel.fromJSON(it)) }
            }
            chnList = list
        }
    }
}
