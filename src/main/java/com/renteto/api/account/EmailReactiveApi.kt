package com.renteto.api.account

import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Sends the verification mail again to an email account that is not verified yet.
 */
class EmailReactiveApi : FlowBaseAPI<EmailReactiveApiResponse>() {

    init {
        mApiRequest = APIRequest("user/email-reactive")
        mApiName = "email-reactive"
    }

    fun send(email: String): Flow<EmailReactiveApiResponse> {
        mApiRequest.addPara("email", email)
        return startUp()
    }

    override fun convert(json: JSONObject): EmailReactiveApiResponse = EmailReactiveApiResponse(json.optString("email"))
}
