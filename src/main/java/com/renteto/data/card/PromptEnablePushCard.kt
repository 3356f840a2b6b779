/*
 * Prompt card reporting PROMPT_ENABLE_PUSH; its factory returns null for null JSON and otherwise
 * fills the card through the inherited PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptEnablePushCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_ENABLE_PUSH
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptEnablePushCard? {
            json ?: return null
            val data = PromptEnablePushCard()
            data.fromJson(json)
            return data
        }
    }
}
