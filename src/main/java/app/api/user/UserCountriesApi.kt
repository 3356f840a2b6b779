package app.api.user

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Asks the server which countries the user's network address belongs to (geo-IP), for choosing the
 * app locale at first start.
 */
class UserCountriesApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var countries: Array<String>? = null
        private set

    init {
        mApiRequest = APIRequest("user/get-countries")
        mApiName = "get-countries"
    }

    override fun parseResponseContent(json: JSONObject) {
        val array = json.optJSONArray("countries") ?: return
        countries = Array(array.length()) { array.optString(it) }
    }
}
