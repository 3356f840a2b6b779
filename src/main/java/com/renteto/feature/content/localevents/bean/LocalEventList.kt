/*
 * Mutable holder pairing an event list with a hasMore flag, defaulting true, plus nullable offset
 * and zip.
 */
package com.renteto.feature.content.localevents.bean

import androidx.annotation.Keep
import events.v1.Events

@Keep
class LocalEventList {
    var eventsList: ArrayList<Events.Event> = ArrayList()
    var hasMore: Boolean = true
    var offset: String? = null
    var zip: String? = null
}
