/*
 * Serializes a possibly null ShareData into the flat JSON used by the tracker's events. A null
 * receiver gives an empty object, and each optional field is added only when non-null. Several
 * keys differ from the property names, such as sourcePage becoming "Source Page" and purpose being
 * written by enum name under "content", so renaming a key changes the logged events.
 */
package com.renteto.feature.share.trackevent

import com.google.gson.JsonObject
import com.renteto.data.ShareData

fun ShareData?.toJsonObject(): JsonObject {
    val shareData: ShareData? = this
    val json = JsonObject()
    shareData?.let {
        // docid is added without a null check, unlike every other field here.
        json.addProperty("docid", shareData.docid)
        shareData.ctype?.let { json.addProperty("ctype", it) }
        shareData.sourcePage?.let { json.addProperty("Source Page", it) }
        shareData.channelId?.let { json.addProperty("srcChannelid", it) }
        shareData.channelName?.let { json.addProperty("srcChannelName", it) }
        shareData.subChannelId?.let { json.addProperty("subChannelId", it) }
        shareData.subChannelName?.let { json.addProperty("subChannelName", it) }
        shareData.actionSrc?.let { json.addProperty("actionSrc", it) }
        shareData.log_meta?.let { json.addProperty("meta", it) }
        shareData.tag?.let { json.addProperty("tag", it) }
        shareData.pushId?.let { json.addProperty("push_id", it) }
        // The key is "content" even though the value comes from purpose.
        shareData.purpose?.let { json.addProperty("content", it.name) }
        shareData.shareId?.let { json.addProperty("share_id", it) }
        shareData.shareDestinationId?.let { json.addProperty("share_destination_id", it) }
        shareData.shareFormat?.let { json.addProperty("format", it) }
        shareData.actionButton?.let { json.addProperty("actionButton", shareData.actionButton) }
        shareData.commentId?.let { json.addProperty("comment_id", it) }
        shareData.replyId?.let { json.addProperty("reply_id", it) }
    }
    return json
}
