package com.renteto.api.config

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.upgrade.UpgradeConfigUtil
import org.json.JSONObject

/**
 * Fetches the app configuration; its upgrade part (newest version, how to offer it, versions that
 * must upgrade) goes to UpgradeConfigUtil, which decides on the upgrade dialog.
 */
class AppUpgradeApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("config/get-app-config")
        mApiName = "get-app-config"
    }

    override fun parseResponseContent(json: JSONObject) {
        val upgrade = json.optJSONObject("upgrade") ?: return
        UpgradeConfigUtil.getInstance().updateConfig(upgrade.toString())
    }
}
