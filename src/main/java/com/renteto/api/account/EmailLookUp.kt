/*
 * Asks the email-lookup endpoint which platforms an email is tied to. lookup adds the email
 * parameter and starts the request.
 */
package com.renteto.api.account

import android.text.TextUtils
import com.renteto.api.APIRequest
import com.renteto.api.FlowBaseAPI
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class EmailLookUp : FlowBaseAPI<List<String>>() {

    init {
        mApiRequest = APIRequest("user/email-lookup")
        mApiName = "email-lookup"
    }

    fun lookup(email: String): Flow<List<String>> {
        mApiRequest.addPara("email", email)
        return startUp()
    }

    override fun convert(json: JSONObject): List<String> {
        val replyResult = json.optString("platform", "")
        // The value is split on commas and empty pieces are dropped, so "a,,b" gives [a, b] and a
        // missing field gives an empty list.
        val result = replyResult.split(",")
        val listOptions = ArrayList<String>()
        for (temp in result) {
            if(!TextUtils.isEmpty(temp)){
                listOptions.add(temp)
            }
        }
        return listOptions
    }
}
