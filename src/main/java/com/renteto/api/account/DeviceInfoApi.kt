package com.renteto.api.account

import app.analytics3.DeviceIdManager
import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Sends what the app knows about the device (screen, font scale, memory, notification state and
 * its ids); the parts are collected at start by the setters and each request sends all of them.
 */
class DeviceInfoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-device-info")
        mApiName = "set-device-info"
        for ((key, value) in info) {
            mApiRequest.addPara(key, value)
        }
    }

    /** Asks the server to answer with the last time this device was active. */
    fun getLastActiveTimeByDeviceId(request: Boolean) {
        mApiRequest.addPara("last_act_ts", request)
    }

    override fun parseResponseContent(json: JSONObject) {
    }

    companion object {
        private val info = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun setScreenSize(fontScale: Float, displaySize: String, appFontSize: Int) {
            info["font_scale"] = fontScale.toString()
            info["display_size"] = displaySize
            info["app_font_size"] = appFontSize.toString()
        }

        @JvmStatic
        fun setScreenInfo(diagonal: String, heightWidthRatio: String, widthPx: Int, widthDp: Int) {
            info["screen_diagonal"] = diagonal
            info["height_width_ratio"] = heightWidthRatio
            info["screen_width_px"] = widthPx.toString()
            info["screen_width_dp"] = widthDp.toString()
        }

        @JvmStatic
        fun setMemory(ram: Long) {
            info["ram"] = ram.toString()
        }

        @JvmStatic
        fun setPushEnable(systemNotificationEnabled: Boolean) {
            info["system_push_enabled"] = systemNotificationEnabled.toString()
        }

        /** Takes the current device and advertising ids into the next requests. */
        @JvmStatic
        fun updateId() {
            AppState.getDeviceId()?.let { info["deviceid"] = it }
            info["adid"] = DeviceIdManager.adId
        }
    }
}
