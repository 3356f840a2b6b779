/*
 * Reports content-type and display-type values that fall outside two fixed lists, sending an event
 * through EventRouter only when one of them is unknown.
 */
package com.renteto.feature.newslist

import com.google.gson.JsonObject
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

object NewsEventTracker {
    val cTypeList: List<String> =
        listOf(
            "news",
            "native_video",
            "news_module",
            "native_video_module_horizontal",
            "news_module_vertical",
            "prompt_ask_nb",
            "prompt_multi_location_picker",
            "short_post",
            "top_stories",
            "posts_module",
            "weather",
            "mp_ugc"
        )
    /**
     * Checked apart from cTypeList, so any listed cType with any listed dType counts as known.
     */
    val dTypeList: List<Int> = listOf(-1, 1, 44, 1003, 1002, 46, 30, 33, 0, 3, 102, 2)

    fun recordCTypeDType(cType: String?, dType: Int?) {
        val object1 = JsonObject()
        // A null value matches neither list, so it is always reported, and ("news", 7) is reported
        // because 7 is not listed.
        val isRemarkable = cTypeList.contains(cType) && dTypeList.contains(dType)
        if (!isRemarkable) {
            object1.addProperty("cType", cType)
            object1.addProperty("dType", dType)
            EventRouter.logEventWithDefaults(
                TrackingEvent2.EVENT_RECORD_C_TYPE_D_TYPE,
                object1,
                4
            )
        }
    }
}
