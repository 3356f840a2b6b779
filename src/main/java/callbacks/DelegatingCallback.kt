package callbacks

import app.dispatch2.JsonCallback

import com.renteto.data.video.NewsPreferenceCardsOption

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Hands the options a bottom-sheet choice picked (target, an ArrayList of NewsPreferenceCardsOption)
 * back to JavaScript; tag is the choice. The other callbacks the class once held cast target to
 * classes another version had, and nothing built it for them.
 */
class DelegatingCallback(@JvmField val target: Any?, @JvmField val tag: Int) : JsonCallback {

    @Throws(JSONException::class)
    override fun onResult(result: JSONObject) {
        val array = JSONArray()
        // target must be the ArrayList of options; each one becomes an object with "value" and
        // "display_name".
        for (option in target as ArrayList<NewsPreferenceCardsOption>) {
            val `object` = JSONObject()
            `object`.put("value", option.value)
            `object`.put("display_name", option.display_name)
            array.put(`object`)
        }
        // putOpt adds "options" to the result passed in rather than returning a new object.
        result.putOpt("options", array)
    }
}
