package com.renteto.api.push

import app.weather.Location2
import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.feature.guide.v1.OnboardingUtils
import org.json.JSONObject

/**
 * Asks for the sample pushes the onboarding's push prompt shows for a place (the location's zip
 * and coordinates, when there is one). With forOnboarding the answer becomes the onboarding's
 * sample (OnboardingUtils.pushSampleData).
 */
class GetNotificationSample(
    listener: BaseAPIListener?,
    private val forOnboarding: Boolean,
    location: Location2?
) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("push/get-notification-sample")
        mApiName = "get-notification-sample"
        if (location != null) {
            mApiRequest.addPara("zip", location.postalCode)
            mApiRequest.addPara("lat", location.latitude)
            mApiRequest.addPara("lng", location.longitude)
        }
    }

    override fun parseResponseContent(json: JSONObject) {
        if (forOnboarding) {
            OnboardingUtils.loadPushSample(json)
        }
    }
}
