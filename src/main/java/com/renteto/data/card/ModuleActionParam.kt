package com.renteto.data.card

import wb.b_2

import java.io.Serializable

import org.json.JSONObject

class ModuleActionParam : Serializable {
    @b_2("module_id")
    var moduleId: String? = null

    @b_2("channel_id")
    var channelId: String? = null

    @b_2("name")
    var actionName: String? = null

    /**
     * Compares actionName with "channel"; a null actionName gives false.
     */
    fun isJumpToChannel(): Boolean {
        return actionName.equals("channel")
    }

    companion object {
        /**
         * Missing keys become empty strings, so none of these fields is null after this call.
         */
        fun fromJson(json: JSONObject): ModuleActionParam {
            val param = ModuleActionParam()
            param.channelId = json.optString("channel_id")
            param.moduleId = json.optString("module_id")
            param.actionName = json.optString("name")
            return param
        }
    }
}
