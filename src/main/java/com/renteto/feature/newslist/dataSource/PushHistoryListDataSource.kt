package com.renteto.feature.newslist.dataSource

import com.renteto.data.GlobalDataCache
import com.renteto.data.PushData
import java.util.LinkedList

/**
 * The inbox's news list: the pushes this device received, newest first, as GlobalDataCache holds
 * them (read back from its push data file at start, saved again as pushes arrive). [init] puts
 * them into the caller's list, reports the fetch and tells GlobalDataCache's listeners about
 * "push_data" so the inbox and its badge count again.
 */
class PushHistoryListDataSource {

    interface OnFetchCompleteListener {
        fun onFetchComplete(offset: Int, success: Boolean, count: Int, noMore: Boolean)
    }

    fun init(listener: OnFetchCompleteListener?, list: LinkedList<PushData>?) {
        val cache = GlobalDataCache.getInstance()
        val pushes = cache.mPushDataList
        // The inbox passes the cache's own list; another list gets a copy.
        if (list != null && list !== pushes) {
            list.clear()
            list.addAll(pushes)
        }
        listener?.onFetchComplete(0, true, pushes.size, false)
        cache.notifyDataChanged("push_data")
    }
}
