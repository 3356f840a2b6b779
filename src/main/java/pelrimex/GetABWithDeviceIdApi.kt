package pelrimex

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Fetches the A/B config of a device (of the session's user when deviceId is null); the answer is
 * kept in [pelriMexInfo].
 */
class GetABWithDeviceIdApi(deviceId: String?, listener: BaseAPIListener?) : BaseAPI(listener) {

    var pelriMexInfo: PelriMexInfo? = null
        private set

    init {
        mApiRequest = APIRequest("abtest/get-config")
        mApiRequest.addPara("deviceid", deviceId)
        mApiName = "get-ab-config"
    }

    override fun parseResponseContent(json: JSONObject) {
        pelriMexInfo = PelriMexInfo.fromJson(json)
    }
}
