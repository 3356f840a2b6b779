package app.common.ui

import java.util.EnumSet

/**
 * Which cached lists are stale after an account, location or push change: each type stays marked
 * until the screen that shows it reloads and calls markRefreshed.
 */
object AccountDataCleaner {

    enum class RefreshType {
        POPULAR_NEWS,
        HOT_NEWS,
        CHN_LIST_UPDATE,
        VIDEO_TAB,
        LOGIN,
    }

    private val stale: MutableSet<RefreshType> = EnumSet.noneOf(RefreshType::class.java)

    @JvmStatic
    fun cleanup(type: RefreshType) {
        synchronized(stale) { stale.add(type) }
    }

    @JvmStatic
    fun cleanupAll() {
        synchronized(stale) { stale.addAll(RefreshType.entries) }
    }

    @JvmStatic
    fun needsRefresh(type: RefreshType): Boolean = synchronized(stale) { type in stale }

    @JvmStatic
    fun markRefreshed(type: RefreshType) {
        synchronized(stale) { stale.remove(type) }
    }
}
