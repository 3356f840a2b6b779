package feed

import com.google.gson.annotations.SerializedName

/**
 * The module and item a feed module event is about, as the event reports them: module id and
 * name, the channel and the item it shows (each null when the event has none), the content type
 * and the log meta.
 */
data class FeedTrackingParams(
    @SerializedName("module_id") val moduleId: String?,
    @SerializedName("module_name") val moduleName: String?,
    @SerializedName("channel_id") val channelId: String?,
    @SerializedName("channel_name") val channelName: String?,
    @SerializedName("docid") val docId: String?,
    @SerializedName("entity_id") val entityId: String?,
    @SerializedName("ctype") val ctype: String?,
    @SerializedName("meta") val meta: String?,
)
