/*
 * Holds where a module card leads when it is opened. It is filled either by Gson through the
 * serialized names or by hand through fromJson from an org.json object. The three computed flags
 * compare type with the companion constants, and the channel and H5 flags also need a non-empty
 * target.
 */
package com.renteto.data.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class ModuleNavigationParam : Serializable {

    @SerializedName("target")
    var target: String? = null

    @SerializedName("module_id")
    var moduleId: String? = null

    @SerializedName("target_type")
    var type: String? = null

    @SerializedName("pass_params")
    var paramsMap: HashMap<String, String> = HashMap()

    @SerializedName("has_more")
    var hasViewMore: Boolean = true

    val isNavigationToChannel: Boolean
        get() = TYPE_CHANNEL == type && !target.isNullOrEmpty()

    val isNavigationToH5: Boolean
        get() = TYPE_H5_URL == type && !target.isNullOrEmpty()

    /**
     * Unlike the other two flags, this one does not check target.
     */
    val isNavigationToNewsListPage: Boolean
        get() = TYPE_NEWS_LIST_LANDING_PAGE == type

    companion object {
        const val TYPE_NEWS_LIST_LANDING_PAGE = "news_list_for_module"
        const val TYPE_CHANNEL = "channel"
        const val TYPE_H5_URL = "h5_url"

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): ModuleNavigationParam {
            val param = ModuleNavigationParam()
            param.target = json.optString("target")
            param.moduleId = json.optString("module_id")
            param.type = json.optString("target_type")
            // optBoolean yields false when has_more is absent, so a parsed object can differ from
            // the field default of true.
            param.hasViewMore = json.optBoolean("has_more")

            val passParams = json.optJSONObject("pass_params")
            if (passParams != null) {
                val iter = passParams.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    // Each pass_params value must be a JSON string, because a number or nested
                    // object fails this cast.
                    param.paramsMap[key] = passParams.get(key) as String
                }
            }
            return param
        }
    }
}
