/*
 * Receives a media id and follow flag as a two-argument function and hands them to the callback as
 * a JournalistFollowPayload.
 */
package app.jsbridge

import app.dispatch2.ApiCallback
import kotlin.jvm.functions.Function2

class DocInteractionHandler(private val callback: ApiCallback) :
    Function2<String, Boolean, Unit> {
    override fun invoke(mediaId: String, isFollowed: Boolean) {
        val payload = JournalistFollowPayload(mediaId, isFollowed)
        callback.succeed(payload)
    }
}
