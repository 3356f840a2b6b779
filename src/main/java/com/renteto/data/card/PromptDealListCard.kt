/*
 * Prompt card reporting PROMPT_DEAL_LIST; the factory returns null for null JSON and otherwise
 * delegates all parsing to PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptDealListCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_DEAL_LIST
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptDealListCard? {
            json ?: return null
            val data = PromptDealListCard()
            data.fromJson(json)
            return data
        }
    }
}
