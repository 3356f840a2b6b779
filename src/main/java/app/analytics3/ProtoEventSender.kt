/*
 * Wraps a protobuf message, its event metadata and that metadata's priority in a ProtoEventTask
 * and posts it through TaskScheduler.postToMainThread.
 */
package app.analytics3

import events.CommentCountEvent
import app.logging.TaskScheduler
import com.google.protobuf.GeneratedMessage

object ProtoEventSender {

    @JvmStatic
    fun sendProtoEvent(eventMeta: CommentCountEvent, message: GeneratedMessage?) {
        TaskScheduler.postToMainThread(
            ProtoEventTask(
                message,
                eventMeta.priority,
                eventMeta,
                false
            )
        )
    }
}
