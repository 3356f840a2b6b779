package app.api.user

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Tells the server the language the user chose in the settings: languages is a JSON object of the
 * language and country codes, for example {"languages":"es","countries":"US"}.
 */
class SetLanguagesApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    var languages: String? = null
        set(value) {
            field = value
            mApiRequest.addPara("languages", value)
        }

    init {
        mApiRequest = APIRequest("user/set-languages")
        mApiName = "set-languages"
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
