/*
 * Builds analytics properties for the push-enable soft prompt and schedules them through
 * TaskScheduler. The view event carries one entity per sample item, and the click event carries
 * sample-level properties plus the button. Both report api_status as "failed" when the sample is
 * the default one and "succeed" otherwise. Any exception is swallowed, so tracking never reaches
 * the caller.
 */
package com.renteto.feature.guide.trackevent

import app.analytics3.TrackingEvent2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.data.PushSampleData
import app.logging.TaskScheduler
import app.ads.EventParams

object ObPushSoftPromptTrackHelper {
    private fun convertToCheckedViewNewPayload(
        sourcePage: String,
        treatment: String,
        ctype: String,
        sample: PushSampleData
    ): JsonArray {
        // Onboarding is "true" only when the source page is exactly "UserGuideActivity".
        val isInOb = sourcePage == "UserGuideActivity"

        return JsonArray().apply {
            // An empty item list yields an empty entities array, but the event is still scheduled.
            for (post in sample.items) {
                add(EventParams.of("type", "prompt", "ctype", ctype).apply {
                    addProperty("dtype", treatment)
                    // The sample's logId goes under "id" here but under "push_pm_id" in the click
                    // properties.
                    addProperty("id", sample.logId)
                    addProperty("onboarding", if (isInOb) "true" else "false")
                    addProperty("api_status", if (sample.isDefault) "failed" else "succeed")
                    addProperty("doc_id", post.docid)
                    addProperty("source", post.source)
                    addProperty("template_id", sample.templateId)
                })
            }
        }
    }

    private fun createPropsForSampleData(sample: PushSampleData): JsonObject {
        return EventParams.of("type", "prompt")
            .apply {
                addProperty("push_pm_id", sample.logId)
                addProperty("api_status", if (sample.isDefault) "failed" else "succeed")
                addProperty("template_id", sample.templateId)
                // Only the first item is used; with no items, doc_id and source are left out.
                if (sample.items.isNotEmpty()) {
                    addProperty("doc_id", sample.items[0].docid)
                    addProperty("source", sample.items[0].source)
                }
            }
    }

    fun trackCheckedViewNewForPushSoftPrompt(sourcePage: String, treatment: String, sample: PushSampleData) {
        try {
            val event = TrackingEvent2.CHECKED_VIEW_NEW
            val props = JsonObject().apply {
                addProperty("reason", "push_enable_prompt")
                add("entities", convertToCheckedViewNewPayload(
                    sourcePage,
                    treatment,
                    "push_enable_prompt",
                    sample
                ))
            }
            TaskScheduler.scheduleEvent(event, props)
        } catch (e: Exception) {
        }
    }

    fun trackPushSoftPromptClick(btn: String, sample: PushSampleData) {
        try {
            val event = TrackingEvent2.PUSH_SOFT_PROMPT_CLICK
            val props = createPropsForSampleData(sample).apply {
                addProperty("click_button", btn)
                addProperty("ctype", "push_enable_prompt")
                // The click event always reports onboarding "false", whatever page showed the
                // prompt.
                addProperty("onboarding", "false")
            }
            TaskScheduler.scheduleEvent(event, props)
        } catch (e: Exception) {
        }
    }
}
