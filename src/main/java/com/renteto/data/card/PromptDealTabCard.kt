/*
 * Prompt card reporting PROMPT_DEAL_TAB; the factory returns null for null JSON and otherwise
 * delegates all parsing to PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptDealTabCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_DEAL_TAB
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptDealTabCard? {
            json ?: return null
            val data = PromptDealTabCard()
            data.fromJson(json)
            return data
        }
    }
}
