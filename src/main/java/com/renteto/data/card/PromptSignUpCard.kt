/*
 * Prompt card reporting PROMPT_SIGN_UP; the factory returns null for null JSON and otherwise
 * delegates all parsing to PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptSignUpCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_SIGN_UP
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptSignUpCard? {
            json ?: return null
            val data = PromptSignUpCard()
            data.fromJson(json)
            return data
        }
    }
}
