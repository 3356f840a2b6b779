/*
 * Prompt card reporting PROMPT_MULTI_LOCATION_PICKER, the same type the base class returns; the
 * factory returns null for null JSON and otherwise parses through PromptCard.fromJson.
 */
package com.renteto.data.card

import com.renteto.data.News
import org.json.JSONObject

class PromptLocationPickerCard : PromptCard() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.PROMPT_MULTI_LOCATION_PICKER
    }

    companion object {
        private const val serialVersionUID = 1L
        @JvmStatic
        fun fromJson(json: JSONObject?): PromptLocationPickerCard? {
            json ?: return null
            val prompt = PromptLocationPickerCard()
            prompt.fromJson(json)
            return prompt
        }
    }
}
