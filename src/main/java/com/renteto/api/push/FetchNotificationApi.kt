package com.renteto.api.push

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.data.PushData
import org.json.JSONObject
import java.util.TimeZone

/**
 * Asks the server for the notification to show now (the pull the fetch workers run), with the
 * device's screen and notification state; weather asks for the day's weather notification. The
 * answer's payload, when there is one, is read as a push.
 */
class FetchNotificationApi(listener: BaseAPIListener?, weather: Boolean) : BaseAPI(listener) {
    var pushData: PushData? = null

    init {
        mApiName = if (weather) "fetch-weather-notification" else "fetch-notification"
        mApiRequest = APIRequest("push/$mApiName")
        PushRequestParams.addParams(mApiRequest)
        mApiRequest.addPara("time_zone", TimeZone.getDefault().id)
    }

    override fun parseResponseContent(json: JSONObject) {
        pushData = PushData.fromJson(json.optJSONObject("payload"))
    }
}
