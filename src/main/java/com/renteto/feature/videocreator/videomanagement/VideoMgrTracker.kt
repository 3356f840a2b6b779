/*
 * Builds analytics events for the creator management screens and sends them through EventRouter
 * with its default parameters. Each report method creates a fresh JsonObject and adds the current
 * upload media id when GlobalDataCache holds one with a non-empty id. It then adds its own fields
 * and logs one fixed TrackingEvent2 type.
 */
package com.renteto.feature.videocreator.videomanagement

import android.text.TextUtils
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache

object VideoMgrTracker {
    /**
     * Adds media_id only when upload info exists with a non-empty media id; otherwise the event
     * goes out without that key.
     */
    private fun addCommonParams(jsonOb: JsonObject) {
        val uploadTask = GlobalDataCache.getInstance().mediaInfo
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.mediaId)) {
            jsonOb.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_MEDIA_ID, uploadTask.mediaId)
        }
    }

    @JvmStatic
    fun reportUgcClickActivityMessage(messageId: String, type: String) {
        val jsonObject = JsonObject()

        // Same media id check as addCommonParams, done inline.
        val uploadTask = GlobalDataCache.getInstance().mediaInfo
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.mediaId)) {
            jsonObject.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_MEDIA_ID, uploadTask.mediaId)
        }
        jsonObject.addProperty("type", type)
        jsonObject.addProperty("message_id", messageId)

        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CLICK_ACTIVITY_MESSAGE, jsonObject)
    }

    @JvmStatic
    fun reportUgcClickFollower() {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        // Carries only the optional media id.
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CLICK_FOLLOWER, jsonObject)
    }

    @JvmStatic
    fun reportUgcCreatePost(draftId: String?) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        jsonObject.addProperty("post_type", "written")
        // With Gson, a null draftId is stored as a JSON null rather than left out.
        jsonObject.addProperty("draft_id", draftId)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_CREATE_WRITTEN_POST, jsonObject)
    }

    @JvmStatic
    fun reportUgcDeletePost(docId: String?) {
        val jsonObject = JsonObject()
        val uploadTask = GlobalDataCache.getInstance().mediaInfo
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.mediaId)) {
            jsonObject.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_MEDIA_ID, uploadTask.mediaId)
        }
        // doc_id is always written, as a JSON null when docId is null.
        jsonObject.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_DOC_ID, docId)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_DELETE_POST, jsonObject)
    }

    @JvmStatic
    fun reportUgcEnterCreation(src: String?) {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        jsonObject.addProperty("src", src)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_ENTER_CREATION, jsonObject)
    }

    @JvmStatic
    fun reportUgcEnterFollowerList() {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_ENTER_FOLLOWER_LIST, jsonObject)
    }

    @JvmStatic
    fun reportUgcEnterPostManagement(source: String = "") {
        val jsonObject = JsonObject()
        addCommonParams(jsonObject)
        // The source key is added only for a non-empty source, so a call with the default empty
        // string sends the event without it.
        if (!TextUtils.isEmpty(source)) {
            jsonObject.addProperty("source", source)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_ENTER_CREATOR_PORTAL, jsonObject)
    }

    @JvmStatic
    fun reportUgcViewPost(docId: String?, source: String?) {
        val jsonObject = JsonObject()
        val uploadTask = GlobalDataCache.getInstance().mediaInfo
        if (uploadTask != null && !TextUtils.isEmpty(uploadTask.mediaId)) {
            jsonObject.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_MEDIA_ID, uploadTask.mediaId)
        }
        jsonObject.addProperty(UgcManagementViewModel.INSIGHTS_PARAM_DOC_ID, docId)
        // Unlike reportUgcEnterPostManagement, source is always written here, as a JSON null when
        // null.
        jsonObject.addProperty("source", source)
        EventRouter.logEventWithDefaults(TrackingEvent2.UGC_VIEW_POST, jsonObject)
    }
}
