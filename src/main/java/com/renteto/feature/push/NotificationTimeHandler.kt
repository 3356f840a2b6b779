package com.renteto.feature.push

import com.renteto.data.PushData

/**
 * The time a push notification shows: the moment the push was sent when its payload gives one,
 * else the moment it is posted.
 */
object NotificationTimeHandler {

    @JvmStatic
    fun getWhenTime(data: PushData): Long {
        return if (data.unixTime > 0) data.unixTime else System.currentTimeMillis()
    }

    /** The time is shown only for pushes that carry their sending time. */
    @JvmStatic
    fun shouldShowWhen(data: PushData): Boolean {
        return data.unixTime > 0
    }
}
