/*
 * Keeps a saved record of which notification ids were shown, with the time each was shown and the
 * doc id tied to it, in two maps keyed by the id's string form. Each public method first calls
 * initHistoryRecord, which loads both maps from files in the app's files directory once per
 * process. Reads and writes then run under a lock on mHistory. saveToHistory adds or refreshes an
 * entry and rewrites both files at once, while purgeAndSaveHistoryRecord drops entries that are 7
 * days old or more from both maps before rewriting the files.
 */
package com.renteto.feature.push

import app.common.ui.StoragePaths
import app.jsbridge.FileCacheAndLocationHandler
import java.util.HashMap
import java.util.HashSet

object NotificationHistoryUtil {
    /**
     * 604,800,000 ms; an entry is purged once its age reaches this value.
     */
    private const val MIL_IN_7_DAYS: Long = 7 * 24 * 60 * 60 * 1000
    private val mHistory = HashMap<String, Long>()
    private val mHistoryNotifyIdWithDocIdMap = HashMap<String, String>()
    /**
     * Set before loading, so a failed or empty load is never retried in this process.
     */
    private var isInit : Boolean = false

    private fun getPushHistoryFilePath(): String {
        return StoragePaths.getFilesPath() + "/push_history"
    }

    private fun getHistoryPushIdWithDocIdFilePath(): String {
        return StoragePaths.getFilesPath() + "/push_history_ids"
    }

    private fun initHistoryRecord() {
        if(isInit) return
        isInit = true
        synchronized(mHistory) {
            try {
                val historyDocIds = FileCacheAndLocationHandler.readFromFile(
                    getPushHistoryFilePath()
                )
                // Only a HashMap is accepted; any other result leaves the map empty, and the cast
                // does not check entry types.
                if (historyDocIds is HashMap<*, *>) {
                    mHistory.putAll(historyDocIds as Map<out String, Long>)
                }
                val historyDocIdsWithNotifyId = FileCacheAndLocationHandler.readFromFile(
                    getHistoryPushIdWithDocIdFilePath()
                )
                if (historyDocIdsWithNotifyId is HashMap<*, *>) {
                    mHistoryNotifyIdWithDocIdMap.putAll(historyDocIdsWithNotifyId as Map<out String, String>)
                }
            } catch (e: Exception) {
            }
        }
    }

    //是否在历史记录中
    @JvmStatic
    fun isInHistory(notifyId: Int): Boolean {
        initHistoryRecord()
        // Ids are matched by their string form, so notifyId 42 looks up the key "42".
        synchronized(mHistory) { return mHistory.containsKey(notifyId.toString()) }
    }

    @JvmStatic
    fun purgeAndSaveHistoryRecord() {
        initHistoryRecord()
        synchronized(mHistory) {
            val now = System.currentTimeMillis()
            //清理超过7天的记录
            val historyNotifyKeys = mHistory.keys
            val toBeDeleteNotifyIds = HashSet<String>()
            for (key in historyNotifyKeys) {
                val notifyTime = mHistory[key]
                // Example: an entry saved 8 days ago has age 691,200,000, which is at least
                // 604,800,000, so it is deleted; one saved 6 days ago stays.
                if (notifyTime != null && (now - notifyTime >= MIL_IN_7_DAYS)) {
                    toBeDeleteNotifyIds.add(key)
                }
            }
            if (toBeDeleteNotifyIds.isNotEmpty()) {
                for (key in toBeDeleteNotifyIds) {
                    mHistory.remove(key)
                    // The same key is dropped from the doc id map, so both maps keep the same set
                    // of ids.
                    mHistoryNotifyIdWithDocIdMap.remove(key)
                }
            }
            //保存新的
            FileCacheAndLocationHandler.writeToFile(mHistory, getPushHistoryFilePath())
            FileCacheAndLocationHandler.writeToFile(
                mHistoryNotifyIdWithDocIdMap,
                getHistoryPushIdWithDocIdFilePath()
            )
        }
    }

    @JvmStatic
    fun saveToHistory(notifyId: Int, docId: String?) {
        initHistoryRecord()
        synchronized(mHistory) {
            // Saving an id again overwrites its time, so its 7-day window starts over.
            mHistory[notifyId.toString()] = System.currentTimeMillis()
            FileCacheAndLocationHandler.writeToFile(mHistory, getPushHistoryFilePath())

            // A null docId is stored as an empty string.
            mHistoryNotifyIdWithDocIdMap[notifyId.toString()] = docId ?: ""
            FileCacheAndLocationHandler.writeToFile(mHistoryNotifyIdWithDocIdMap, getHistoryPushIdWithDocIdFilePath())
        }
    }

    //获取push对应的id map
    fun getPushHistoryIdsMap(): HashMap<String, String> {
        initHistoryRecord()
        // Returns the live map without a copy or the lock, so any change a caller makes is written
        // by the next save.
        return mHistoryNotifyIdWithDocIdMap
    }
}
