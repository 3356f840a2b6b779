/*
 * Removes pushes the user has already been shown, both from the system notification tray and from
 * in-app dialog pushes. It does this by a reverse lookup in the push history map, which maps a
 * notification id to a doc id. findAndRemoveNotification clears every notification sharing one
 * push's rid. removeNotifications does the same for a list of doc ids and reports which of them
 * had an active notification.
 */
package com.renteto.feature.push.remove

import app.callback.EventBus
import media.MediaUrlChecker
import com.renteto.ParticleApplication
import com.renteto.data.PushData
import com.renteto.feature.push.NotificationHistoryUtil
import com.renteto.feature.push.PushUtil
import com.renteto.feature.push.trackevent.PushTrackHelper
import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification

object RemoveNotificationMgr {

    /**
     * 从已展示的 history 中找出 rid 对应的 notifyId 进行移除动作
     */
    @JvmStatic
    fun findAndRemoveNotification(ctx: Context, data: PushData) {
        // A null rid is treated as an empty string.
        val notifyIds = findNotifyIds(data.rid.orEmpty(), NotificationHistoryUtil.getPushHistoryIdsMap())
        removeSystemCenterNotifications(ctx, data, notifyIds)
        // Runs even when no ids match, so the dialog event may carry an empty join.
        removeDialogPush(notifyIds)
    }

    /**
     * Example: with {"101":"d1","102":"d1","103":"d2"} and "d1", this returns ["101","102"];
     * entries with empty keys are skipped.
     */
    private fun findNotifyIds(findDocId: String, ids: Map<String, String>): List<String> {
        val notifyIds = mutableListOf<String>()
        ids.keys.forEach {
            if (findDocId == ids[it] && it.isNotEmpty())
                notifyIds.add(it)
        }
        return notifyIds
    }

    @JvmStatic
    fun isRemoveNotificationRType(rType: String?): Boolean {
        // Only the exact string "cancel" matches; null returns false.
        return "cancel" == rType
    }

    private fun removeDialogPush(notifyIds: List<String>) {
        val joinedIds = MediaUrlChecker.join(notifyIds)
        EventBus.dispatch(joinedIds, "com.renteto.remove_dialog_push")
    }

    /**
     * 根据 notifyId 批量移除推送栏中已展示的通知
     *
     * @param ctx      context
     * @param notifyIds List<String> 通知 id
     */
    private fun removeSystemCenterNotifications(ctx: Context, data: PushData, notifyIds: List<String>) {
        if (notifyIds.isEmpty())
            return

        val manager = PushUtil.getNotificationManager(ctx) ?: return;

        var isRemoved = false
        notifyIds.forEach {
            // Ids that are not integers cannot be passed to cancel() and are skipped.
            val id = it.toIntOrNull() ?: return@forEach
            manager.cancel(id)
            isRemoved = true
        }

        // The cancel is reported once, and only if at least one numeric id was cancelled.
        if (isRemoved) {
            // 记录上报
            PushTrackHelper.logCancelPush(data)
        }
    }

    /**
     * 根据 docIds 批量移除推送栏中已展示的通知, 同 docId 将被移除
     *
     * @param ctx       context
     * @param docIds    要删除的docIds
     */
    fun removeNotifications(ctx: Context, docIds: List<String>) {
        val removedDocIds = mutableListOf<String>()
        val notifyIds = mutableListOf<String>()
        try {
            val manager = ParticleApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Takes a snapshot of the ids active before any cancel; if this fails, the snapshot
            // stays empty and no doc id counts as removed.
            for (notification: StatusBarNotification in manager.activeNotifications) {
                notification?.let {
                    notifyIds += it.id.toString()
                }
            }
        } catch (e: Exception) {

        }

        val manager = PushUtil.getNotificationManager(ctx)

        if (manager != null) {
            docIds.forEach {
                val docId = it
                val ids = findNotifyIds(it, NotificationHistoryUtil.getPushHistoryIdsMap())
                var hasRemoved = false
                ids.forEach { notifyId ->
                    val id = notifyId.toIntOrNull() ?: return@forEach
                    // A doc id counts as removed only if one of its notifications was on screen in
                    // the snapshot.
                    if (notifyIds.contains(notifyId)) {
                        hasRemoved = true
                    }

                    manager.cancel(id)
                }

                // Dialog pushes are cleared for every matched id, including non-numeric ones.
                if (ids.isNotEmpty()) {
                    removeDialogPush(ids)
                    if (hasRemoved) {
                        removedDocIds += docId
                    }
                }
            }
        }

        // 记录上报
        PushTrackHelper.logRemovePushResult(docIds, removedDocIds)
    }
}
