package app.analytics3

import analytics.AnalyticsManager
import app.logging.TaskScheduler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.Message
import com.google.protobuf.util.JsonFormat
import events.CommentCountEvent

/**
 * Logs one protobuf client event on the main thread, routed by the priority bits as EventRouter
 * routes TrackingEvent2: bit 4 to AnalyticsManager, bit 1 or 2 to the event log.
 */
class ProtoEventTask(
    private val message: Message?,
    private val priority: Int,
    private val eventMeta: CommentCountEvent,
    private val skipCallbacks: Boolean
) : Runnable {

    override fun run() {
        val attrs = message?.let { JsonParser.parseString(JsonFormat.printer().print(it)).asJsonObject }
        val eventName = eventMeta.eventName
        if ((priority and 4) != 0) {
            AnalyticsManager.logEvent(attrs, eventName, skipCallbacks)
        }
        if ((priority and 1) != 0) {
            TaskScheduler.scheduleTask(attrs ?: JsonObject(), eventName, true)
        } else if ((priority and 2) != 0) {
            TaskScheduler.scheduleTask(attrs ?: JsonObject(), eventName, false)
        }
    }
}
