/*
 * Logs each stage of a share flow as an analytics event and passes the same stages to registered
 * listeners. reportShareDoc(ShareData) and reportShareScreenshot write a new share id into the
 * ShareData, and reportShareDestination writes a new destination id. Later calls that serialize
 * the same object therefore carry those ids. Four report methods notify listeners, and the rest
 * only log.
 */
package com.renteto.feature.share.trackevent

import app.analytics3.EventRouter
import app.analytics3.ProtoEventSender
import app.analytics3.TrackingEvent2
import android.content.ComponentName
import events.CommentCountEvent
import com.google.gson.JsonObject
import com.renteto.data.News
import com.renteto.data.ShareData
import com.renteto.feature.share.ShareAppOptionItem
import com.renteto.schema.clientlog.share.FeedbackDialogShowOuterClass
import app.ads.EventParams
import java.util.concurrent.CopyOnWriteArrayList

object ShareEventTracker {

    /**
     * Iteration runs over a snapshot, so a listener that registers or removes a listener during a
     * callback does not disturb the loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<ShareEventListener>()

    const val BOTTOM_BAR = "bottomBar"
    const val TOP_BAR = "topBar"
    const val FEEDBACK_SHARE_BUTTON = "feedbackShareButton"
    const val VIDEO_SHARE = "videoShare"

    /**
     * Replaces any existing shareId with a new one derived from docid before serializing, so both
     * the SHARE_BUTTON event and the listeners see the new id.
     */
    fun reportShareDoc(shareData: ShareData) {
        shareData.shareId = ShareIdManager.createShareId(shareData.docid)
        val json = shareData.toJsonObject()
        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_BUTTON, json)
        listeners.forEach { it.onShare(shareData) }
    }

    @JvmStatic
    fun reportShareDoc(
        docid: String?,
        destination: String?,
        tag: String?,
        meta: String?,
        actionButton: String? = null,
        sourcePage: String? = null,
        actionSrc: String? = null,
        commentId: String? = null,
        replyId: String? = null
    ) {
        val json = JsonObject()
        docid?.let {
            json.addProperty("docid", docid)
        }
        tag?.let {
            json.addProperty("tag", tag)
        }
        meta?.let {
            json.addProperty("meta", meta)
        }
        actionButton?.let {
            json.addProperty("actionButton", actionButton)
        }
        sourcePage?.let {
            json.addProperty("sourcePage", sourcePage)
        }
        actionSrc?.let {
            json.addProperty("actionSrc", actionSrc)
        }
        destination?.let {
            json.addProperty("destination", destination)
        }
        // Comment and reply ids use snake_case keys, which match the keys toJsonObject writes.
        commentId?.let {
            json.addProperty("comment_id", commentId)
        }
        replyId?.let {
            json.addProperty("reply_id", replyId)
        }
        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE, json)
    }

    @JvmStatic
    fun reportShareDoc(shareData: ShareData?, destination: String?) {
        // A null shareData logs nothing. Otherwise its fields are forwarded, with log_meta
        // supplying the meta value.
        shareData?.apply { reportShareDoc(docid, destination, tag, log_meta, actionButton, sourcePage, actionSrc, commentId, replyId) }
    }

    /**
     * Sends a protobuf event instead of JSON, and sets each field only when non-null because
     * generated protobuf setters reject null.
     */
    fun logFeedbackDialog(source: String?, news: News) {
        val builder = FeedbackDialogShowOuterClass.FeedbackDialogShow.newBuilder()
        source?.let { builder.source = it }
        news.docid?.let { builder.docid = it }
        news.log_meta?.let { builder.meta = it }

        val protoEvent = builder.build()
        ProtoEventSender.sendProtoEvent(CommentCountEvent.FEEDBACK_DIALOG_SHOW, protoEvent)
    }

    fun registerListener(listener: ShareEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ShareEventListener) {
        listeners.remove(listener)
    }

    fun reportShareButtonAnimated(channel: String) {
        val json = JsonObject()
        json.addProperty("channel", channel)
        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_BUTTON_ANIMATED, json)
    }

    fun reportShareDestination(shareData: ShareData, shareOption: ShareAppOptionItem) {
        // Each call creates a new destination id, so picking a second destination for the same
        // ShareData replaces the earlier id.
        shareData.shareDestinationId = ShareIdManager.createShareDestinationId()
        val json = shareData.toJsonObject()
        json.addProperty("destination", shareOption.name)
        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_DESTINATION, json)
        listeners.forEach { it.onShareDestination(shareData, shareOption) }
    }

    fun reportShareResult(shareData: ShareData?, shareOption: ShareAppOptionItem, result: String, shareUrl: String?, actionButton: String?) {
        // toJsonObject accepts a null receiver, so a null shareData produces JSON with only the
        // fields added below.
        val json = shareData.toJsonObject()
        json.addProperty("destination", shareOption.name)
        json.addProperty("success", result)
        // Gson stores a null string as JSON null, so share_url is always present, possibly as
        // null.
        json.addProperty("share_url", shareUrl)
        actionButton?.let { json.addProperty("actionButton", actionButton) }
        shareData?.commentId?.let { json.addProperty("comment_id", it) }
        shareData?.replyId?.let { json.addProperty("reply_id", it) }

        // The invite pages get an extra event before SHARE_SEND_RESULT, and share_result is true
        // only for the exact string "success". For example, result "cancel" logs false.
        when (shareData?.sourcePage) {
            "share_friends" -> {
                JsonObject().apply {
                    addProperty("share_result", result == "success")
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_GUIDE_LINK, this)
                }
            }
            "invite" -> {
                JsonObject().apply {
                    addProperty("share_result", result == "success")
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_CLICK, this)
                }
            }
        }

        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_SEND_RESULT, json)
        listeners.forEach { it.onShareResult(shareData, shareOption, result, shareUrl) }
    }

    fun reportShareScreenshot(shareData: ShareData) {
        // Stamps the share id the same way reportShareDoc does, but notifies no listeners.
        shareData.shareId = ShareIdManager.createShareId(shareData.docid)
        val json = shareData.toJsonObject()
        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_SCREENSHOT, json)
    }

    fun reportSwitchShareFormat(format: String, shareData: ShareData) {
        val json = shareData.toJsonObject()
        json.addProperty("format_chosen", format)
        // This event always records "Screenshot" as its action source.
        json.addProperty("action_src", "Screenshot")
        EventRouter.logEventWithDefaults(TrackingEvent2.SWITCH_SHARE_FORMAT, json)
    }

    fun reportSystemShareResult(shareId: String?, purpose: ShareData.Purpose?, shareDestinationId: String?, docid: String?, componentName: ComponentName, result: String, shareUrl: String?, sourcePage: String?) {
        // An unrecognised component maps to NULL. Listeners then receive NULL, while the JSON
        // records the component's short string.
        val shareOption = ShareAppOptionItem.getEnum(componentName)
        val systemShareApp = if (shareOption != ShareAppOptionItem.NULL) shareOption.name
        else componentName.toShortString()
        val json = EventParams.jsonOf("share_id", shareId, "docid", docid)
        // destination is always SHARE_LINK on this path, and the actual app goes under
        // system_share_destination. For example, a pick that maps to WHATSAPP logs destination
        // SHARE_LINK and system_share_destination WHATSAPP.
        json.addProperty("destination", ShareAppOptionItem.SHARE_LINK.name)
        json.addProperty("system_share_destination", systemShareApp)
        json.addProperty("share_destination_id", shareDestinationId)
        json.addProperty("success", result)
        json.addProperty("share_url", shareUrl)

        // Follows the same invite-page branching as reportShareResult.
        when (sourcePage) {
            "share_friends" -> {
                JsonObject().apply {
                    addProperty("share_result", result == "success")
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_GUIDE_LINK, this)
                }
            }
            "invite" -> {
                JsonObject().apply {
                    addProperty("share_result", result == "success")
                    EventRouter.logEventWithDefaults(TrackingEvent2.INVITE_CONTACT_CLICK, this)
                }
            }
        }

        EventRouter.logEventWithDefaults(TrackingEvent2.SHARE_SEND_RESULT, json)
        // Listeners receive the mapped option even when it is NULL.
        listeners.forEach { it.onSystemShareResult(purpose, shareOption, docid, result, shareUrl) }
    }
}
