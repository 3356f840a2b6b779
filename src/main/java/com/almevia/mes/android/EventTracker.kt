/*
 * Passes a protobuf message's serialized bytes to the inherited track, tagged as protobuf content.
 */
package com.almevia.mes.android

import com.google.protobuf.MessageLite

internal object EventTracker: Tracker() {

    fun track(url: String, msg: MessageLite) {
        track(url, "application/x-protobuf", msg.toByteArray())
    }

}
