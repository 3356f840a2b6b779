/*
 * Builds a preference card from a JSONObject. Missing string keys become empty strings, not null.
 * The name list comes from JsonUtils.optStringList. The options array is turned back into text and
 * parsed by Gson into a list of NewsPreferenceCardsOption.
 */
package com.renteto.data

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renteto.data.video.NewsPreferenceCardsOption
import java.io.Serializable
import org.json.JSONObject
import app.util.JsonUtils

@Keep
class NewsPreferenceCard : Serializable {
    var meta: String? = null
    var type: String? = null
    var sub_type: String? = null
    var display_name: String? = null
    var name: List<String>? = null
    var options: ArrayList<NewsPreferenceCardsOption>? = null

    companion object {
        @JvmStatic
        fun fromJSON(obj: JSONObject?): NewsPreferenceCard? {
            // A null input gives a null card rather than an empty one.
            if (obj == null) return null

            return NewsPreferenceCard().apply {
                meta = JsonUtils.optStringWithDefault(obj, "meta", "")
                type = JsonUtils.optStringWithDefault(obj, "type", "")
                sub_type = JsonUtils.optStringWithDefault(obj, "sub_type", "")
                display_name = JsonUtils.optStringWithDefault(obj, "display_name", "")
                name = JsonUtils.optStringList("name", obj)
                // JSONObject.get needs the options key to be present and throws JSONException when
                // it is absent. A JSON null value becomes the text "null", which Gson parses to a
                // null list.
                options = Gson().fromJson(
                    obj["options"].toString(),
                    object : TypeToken<List<NewsPreferenceCardsOption>>() {}.type
                )
            }
        }
    }
}
