/*
 * Creates the vertical contacts module card from JSON, carrying only the module log meta; a null
 * object gives a null card, and no other field of the JSON is read.
 */
package com.renteto.data.card

import androidx.annotation.Keep
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject
import app.util.JsonUtils

@Keep
class ContactsModuleVerticalCard : Card(), Serializable {
    var logMeta: String? = null

    override fun getContentType(): News.ContentType {
        return News.ContentType.CONTACTS_MODULE_VERTICAL
    }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject?): ContactsModuleVerticalCard? {
            json ?: return null
            val card = ContactsModuleVerticalCard().apply {
                logMeta = JsonUtils.optString("module_log_meta", json)
            }
            return card
        }
    }
}
