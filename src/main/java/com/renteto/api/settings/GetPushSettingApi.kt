package com.renteto.api.settings

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.settings.PushSettingInfo
import org.json.JSONObject

/** Reads the user's push settings from the server; info stays null when the answer has none. */
class GetPushSettingApi(listener: BaseAPIListener?, lifecycleOwner: LifecycleOwner?) :
    BaseAPI(listener, lifecycleOwner) {

    var info: PushSettingInfo? = null
        private set

    init {
        mApiRequest = APIRequest("user/get-push-setting")
        mApiName = "get-push-setting"
    }

    override fun parseResponseContent(json: JSONObject) {
        info = Gson().fromJson(json.toString(), PushSettingInfo::class.java)
    }
}
