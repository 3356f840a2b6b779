package com.renteto.feature.home.util

/** Maps a deep link's inbox part to the inbox tab it opens: news first, messages second. */
object InboxUtil {
    const val TAB_NEWS = 0
    const val TAB_MESSAGES = 1

    @JvmStatic
    fun getTabIndex(part: String?): Int = when (part) {
        "message", "messages" -> TAB_MESSAGES
        else -> TAB_NEWS
    }
}
