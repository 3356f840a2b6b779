package com.renteto.api.account

import app.analytics3.DeviceIdManager
import app.push.AppState
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Sends how the app was installed and first opened (install referrer, deferred and first deep
 * link, first open source, attribution data); the parts are collected by the setters as they
 * become known and each request sends all of them.
 */
class InstallInfoApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("user/set-install-info")
        mApiName = "set-install-info"
        for ((key, value) in info) {
            mApiRequest.addPara(key, value)
        }
    }

    override fun parseResponseContent(json: JSONObject) {
    }

    companion object {
        private val info = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun setReferrer(referrer: String?) {
            referrer?.let { info["referrer"] = it }
        }

        @JvmStatic
        fun setDeferredLink(link: String?) {
            link?.let { info["deferred_link"] = it }
        }

        @JvmStatic
        fun setFirstDeeplink(link: String?) {
            link?.let { info["first_deeplink"] = it }
        }

        @JvmStatic
        fun setFirstOpenSource(source: String?) {
            source?.let { info["first_open_source"] = it }
        }

        /** The attribution data: sent as one JSON object. */
        @JvmStatic
        fun setAFData(data: Map<String?, Any?>?) {
            data ?: return
            val json = JSONObject()
            for ((key, value) in data) {
                if (key != null) {
                    json.put(key, value)
                }
            }
            info["af_data"] = json.toString()
        }

        @JvmStatic
        fun updateId() {
            AppState.getDeviceId()?.let { info["deviceid"] = it }
            info["adid"] = DeviceIdManager.adId
        }
    }
}
