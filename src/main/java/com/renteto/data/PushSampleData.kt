package com.renteto.data

import appcontext.AppContextHolder
import com.renteto.R
import org.json.JSONObject

/**
 * What the onboarding's push prompt shows: sample pushes for the user's place, the prompt's texts
 * and background, and the ids its events report. The default sample (isDefault) is the app's own,
 * shown when the server's could not be had.
 */
class PushSampleData {
    class Item(
        val title: String?,
        val subtitle: String?,
        val time: String?,
        val image: String?,
        val docid: String?,
        val source: String?
    )

    var items: List<Item> = emptyList()
    var topTitle: String? = null
    var topDescription: String? = null
    var bgLight: String? = null
    var bgDark: String? = null
    var bottomButtonText: String? = null
    var notificationButtonText: String? = null
    var logId: String? = null
    var templateId: String? = null
    var isDefault: Boolean = false

    companion object {
        /** The sample of a server answer ("result"), or null when it has none. */
        @JvmStatic
        fun fromJson(json: JSONObject?): PushSampleData? {
            val result = json?.optJSONObject("result") ?: return null
            val items = ArrayList<Item>()
            result.optJSONArray("items")?.let { array ->
                for (i in 0 until array.length()) {
                    val item = array.optJSONObject(i) ?: continue
                    items.add(
                        Item(
                            item.optString("title", null),
                            item.optString("subtitle", null),
                            item.optString("time", null),
                            item.optString("image", null),
                            item.optString("docid", null),
                            item.optString("source", null)
                        )
                    )
                }
            }
            val default = getDefaultData()
            return PushSampleData().apply {
                this.items = items
                topTitle = result.optString("top_title", default.topTitle)
                topDescription = result.optString("top_description", default.topDescription)
                bgLight = result.optString("bg_light", null)
                bgDark = result.optString("bg_dark", null)
                bottomButtonText = result.optString("bottom_button_text", default.bottomButtonText)
                notificationButtonText = result.optString("notification_button_text", default.notificationButtonText)
                logId = result.optString("log_id", null)
                templateId = result.optString("template_id", null)
            }
        }

        @JvmStatic
        fun getDefaultData(): PushSampleData {
            val context = AppContextHolder.context
            return PushSampleData().apply {
                isDefault = true
                items = listOf(
                    Item(
                        context.getString(R.string.ob_push_sample_title_1),
                        context.getString(R.string.ob_push_sample_subtitle_1),
                        context.getString(R.string.ob_push_sample_time), null, null, null
                    ),
                    Item(
                        context.getString(R.string.ob_push_sample_title_2),
                        context.getString(R.string.ob_push_sample_subtitle_2),
                        context.getString(R.string.ob_push_sample_time), null, null, null
                    )
                )
                topTitle = context.getString(R.string.ob_push_default_title)
                topDescription = context.getString(R.string.ob_push_default_description)
                bottomButtonText = context.getString(R.string.ob_push_default_later)
                notificationButtonText = context.getString(R.string.ob_push_default_turn_on)
            }
        }
    }
}
