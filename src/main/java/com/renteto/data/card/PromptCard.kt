/*
 * Base for prompt cards: fromJson copies module, title, icon, action text and log fields from a
 * JSON object, turns the color string into an int with a fallback, and parses an optional
 * navigation parameter that takes this card's module id. Subclasses shown here change only
 * getContentType and add a static factory that calls fromJson.
 */
package com.renteto.data.card

import android.graphics.Color
import app.util.JsonUtils
import com.renteto.data.News
import java.io.Serializable
import org.json.JSONObject

open class PromptCard : Card(), Serializable {
    var moduleId: String? = null

    var moduleName: String? = null
    var iconLight: String? = null
    var iconNight: String? = null
    var actionColor = 0
        get() = field

    var actionText: String? = null
        get() = field

    var promptTitle: String? = null
        get() = field

    var navigationParam: ModuleNavigationParam? = null
        get() = field

    var logMeta: String? = null
        get() = field

    /**
     * On null input every field stays unchanged; otherwise every field except navigationParam is
     * overwritten, and navigationParam is replaced only when the key exists.
     */
    fun fromJson(json: JSONObject?) {
        json ?: return
        moduleId = JsonUtils.optString("module_id", json)
        moduleName = JsonUtils.optString("module_name", json)
        promptTitle = JsonUtils.optString("title", json)
        iconLight = JsonUtils.optString("icon_day", json)
        iconNight = JsonUtils.optString("icon_dark", json)
        val color = JsonUtils.optString("color", json)
        actionText = JsonUtils.optString("prompt_text", json)
        // Falls back to the default action color when "color" is missing or malformed
        actionColor = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            -0xfe8107
        }
        logMeta = JsonUtils.optString("module_log_meta", json)
        if (json.has("navigation_param")) {
            val nav = json.getJSONObject("navigation_param")
            navigationParam = ModuleNavigationParam.fromJson(nav)
            // Runs after moduleId is assigned above, so the navigation parameter ends up with this
            // card's module id in place of any it parsed.
            navigationParam?.apply { moduleId = this@PromptCard.moduleId }
        }
    }

    override fun getTitle(): String {
        return promptTitle ?: ""
    }

    override fun getContentType(): News.ContentType? {
        return News.ContentType.PROMPT_MULTI_LOCATION_PICKER
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
