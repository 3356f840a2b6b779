/*
 * Prompt card reporting PROMPT_CONFIRM_PRI_LOCATION; its factory returns null for null JSON and
 * otherwise fills every field through the inherited PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptConfirmPriLocationCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_CONFIRM_PRI_LOCATION
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptConfirmPriLocationCard? {
            json ?: return null
            val data = PromptConfirmPriLocationCard()
            data.fromJson(json)
            return data
        }
    }
}
