package com.renteto.api.newslist

import com.renteto.api.APIRequest
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import org.json.JSONObject

/**
 * Tells the server the user closed a survey card, so it is not offered again.
 */
class HideSurveyApi(listener: BaseAPIListener?) : BaseAPI(listener) {

    init {
        mApiRequest = APIRequest("interact/hide-survey")
        mApiName = "hide-survey"
    }

    fun setQueryParameters(surveyId: String?) {
        mApiRequest.addPara("survey_id", surveyId)
    }

    override fun parseResponseContent(json: JSONObject) {
    }
}
