/*
 * Holds a module action's target ids and name, filled either by Gson through the serialized names
 * or by fromJson.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.json.JSONObject

class ModuleActionParam : Serializable {
    @SerializedName("module_id")
    var moduleId: String? = null

    @SerializedName("channel_id")
    var channelId: String? = null

    @SerializedName("name")
    var actionName: String? = null

    fun isJumpToChannel(): Boolean {
        // The match is case-sensitive, and a null name gives false rather than throwing.
        return actionName.equals("channel")
    }

    companion object {
        /**
         * Missing keys become empty strings.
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
