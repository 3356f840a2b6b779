package com.renteto.feature.home.tab.inbox

/** Told how many inbox messages are unread when new ones arrive. */
interface onMessageReceivedListener {
    fun onMessageUnRead(unreadCount: Int)
}
