/*
 * Prompt card reporting PROMPT_DEAL_DETAIL; the factory returns null on null JSON and otherwise
 * fills the card through the inherited PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptDealDetailCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_DEAL_DETAIL
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptDealDetailCard? {
            json ?: return null
            val data = PromptDealDetailCard()
            data.fromJson(json)
            return data
        }
    }
}
