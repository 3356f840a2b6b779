/*
 * Logs onboarding topic events through EventRouter: which topics were selected, and a checked-view
 * event describing the topic list shown. Both share convertToJsonArray, which gives each topic its
 * id, display name, local flag and position. Exceptions are swallowed.
 */
package com.renteto.feature.guide.trackevent

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.data.account.InterestInfoV1

object ObTopicTrackHelper {
    /**
     * Wraps a single summary object in a one-element array. have_icon and interest_version come
     * from the first topic only; an empty list gives false and "".
     */
    private fun convertToCheckedViewNewPayload(topicList: List<InterestInfoV1>): JsonArray {
        return JsonObject().apply {
            add("topics", convertToJsonArray(topicList))
            addProperty("have_icon", topicList.isNotEmpty() && !TextUtils.isEmpty(topicList[0].icon))
            addProperty("interest_version", if (topicList.isNotEmpty()) topicList[0].version else "")
            addProperty("type", "onboarding_topic_selection")
            addProperty("ctype", -1)
            addProperty("dtype", -1)
            addProperty("id", "onboarding_topic_selection")
            addProperty("topics_number", topicList.size)
        }.run { JsonArray().apply { add(this@run) } }
    }

    private fun convertToJsonArray(topicList: List<InterestInfoV1>) = JsonArray().apply {
        // The array itself serves as the fold accumulator, and the index becomes topic_offset, so
        // three topics get offsets 0, 1 and 2 in list order.
        topicList.foldIndexed(this) { index, acc, it ->
            acc.add(JsonObject().apply {
                addProperty("topic_id", it.id)
                addProperty("topic_display_name", it.name)
                addProperty("is_local", it.isLocal)
                addProperty("topic_offset", index)
            })
            return@foldIndexed acc
        }
    }

    fun trackTopicSelected(topicList: List<InterestInfoV1>, sourcePage: String = "onboarding_topic_selection") {
        try {
            val event = TrackingEvent2.ONBOARDING_TOPIC_SELECTED
            val props = JsonObject().apply {
                // The number is the size of the list passed in, so an empty list logs 0 and an
                // empty topics array.
                addProperty("number", topicList.size)
                addProperty("source_page", sourcePage)
                add("topics", convertToJsonArray(topicList))
            }
            EventRouter.logEventWithDefaults(event, props, 1 shl 2)
        } catch (e: Exception) {
        }
    }

    fun trackTopicShown(topicList: List<InterestInfoV1>) {
        try {
            val event = TrackingEvent2.CHECKED_VIEW_NEW
            val props = JsonObject().apply {
                addProperty("reason", "onboarding_topic_selection")
                add("entities", convertToCheckedViewNewPayload(topicList))
            }
            EventRouter.logEventWithDefaults(event, props, 1 shl 2)
        } catch (e: Exception) {
        }
    }
}
