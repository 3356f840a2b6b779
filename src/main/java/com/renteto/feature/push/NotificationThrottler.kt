/*
 * Keeps the active status bar notifications within limits by cancelling the oldest ones, ordered
 * by postTime. The main throttle first applies an overall cap. It then applies either separate
 * conversation and non-conversation limits from PushData or one limitCount, and each notification
 * cancelled under those limits goes to
 * StatusBarNotificationManager.showHistoryNotificationInGroupIfNeeded to be shown again in a
 * history group. Notifications are classified by the extras "nb_push_conv" and
 * "nb_history_group_id" and by the group summary flag. The other entry points trim one named group
 * or the largest group and only cancel. Errors are caught, printed and reported.
 */
package com.renteto.feature.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import events.EventLogger
import com.renteto.data.PushData

object NotificationThrottler {

    @JvmStatic
    fun throttle(context: Context, limitCount: Int, maxLimitCount: Int, pushData: PushData) {
        try {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // Copied into a mutable list so that notifications cancelled under the overall cap can
            // be removed, and the later counts see only those that remain.
            val notifications: MutableList<StatusBarNotification> = notificationManager.activeNotifications.toMutableList()
            //无论在什么模式下，至少需要限制一个最大都通知数
            if (maxLimitCount > 0 && notifications.size >= maxLimitCount) {
                val sortedNotifications = notifications.sortedWith(
                    Comparator { o1, o2 ->
                        return@Comparator o1.postTime.compareTo(o2.postTime)
                    }
                )
                // The cap check above makes this value at least 0.
                val maxThrottleCount: Int = sortedNotifications.size - maxLimitCount
                if (maxThrottleCount >= 0) {
                    // The range is inclusive, so it cancels size minus maxLimitCount plus 1,
                    // leaving room for the incoming push. Example: with a cap of 5 and 6 active,
                    // it cancels indices 0 and 1, and 4 remain.
                    for (i in 0..maxThrottleCount) {
                        notificationManager.cancel(sortedNotifications[i].id)
                        notifications.remove(sortedNotifications[i])
                    }
                }
            }
            // Split limits apply only when both are positive; otherwise the single limitCount path
            // runs, and if that is not positive either, only the overall cap applies. In either
            // split branch, the style of the incoming push is first trimmed to one below its
            // limit. The other type is trimmed to exactly its limit by passing limit + 1, and only
            // when its count exceeds that limit.
            if (pushData.conversationLimitCount > 0 && pushData.nonConversationLimitCount > 0) {
                //如果当前是对话式样式，那么对话式push被限制，普通push也要被限制
                if (pushData.conversionStyle) {
                    // Example: with a conversation limit of 2 and 3 conversation notifications, 3
                    // - 2 = 1, so indices 0 and 1 are cancelled and 1 remains for the new push.
                    // With a non-conversation limit of 3 and 4 normal notifications, 3 < 4, and
                    // passing 4 cancels one, leaving 3.
                    moveOverLimitConversationNotificationToGroup(
                        context,
                        notificationManager,
                        notifications,
                        pushData,
                        pushData.conversationLimitCount
                    )
                    //过滤掉通知栏内原型存在的普通通知
                    val normalNotificationCount: Int = notifications.filter { it: StatusBarNotification ->
                        filterNonConversationNotification(
                            it
                        )
                    }.size
                    //如果超出大于允许的普通通知，同样往历史记录里面移动一个，不过这个移动的时机是在于当前新push要显示了，才往历史记录里面移动一个
                    if (pushData.nonConversationLimitCount < normalNotificationCount) {
                        //往历史记录中间移动一个
                        moveOverLimitNormalNotificationToGroup(
                            context,
                            notificationManager,
                            notifications,
                            pushData,
                            pushData.nonConversationLimitCount + 1
                        )
                    }
                } else {
                    //普通push被限制，对话式push也要被限制
                    moveOverLimitNormalNotificationToGroup(
                        context,
                        notificationManager,
                        notifications,
                        pushData,
                        pushData.nonConversationLimitCount
                    )
                    //过滤掉通知栏内原型存在的对话通知
                    val normalNotificationCount: Int =
                        notifications.filter { it: StatusBarNotification ->
                            filterConvNotification(
                                it
                            )
                        }.size
                    //如果超出大于允许的对话通知，同样往历史记录里面移动一个，不过这个移动的时机是在于当前新push要显示了，才往历史记录里面移动一个
                    if (pushData.conversationLimitCount < normalNotificationCount) {
                        //往历史记录中间移动一个
                        moveOverLimitConversationNotificationToGroup(
                            context,
                            notificationManager,
                            notifications,
                            pushData,
                            pushData.conversationLimitCount + 1
                        )
                    }
                }
            } else if (limitCount > 0 ) {
                //正常的往历史记录中移动超出限制的数据通知
                val filterNotifications: MutableList<StatusBarNotification> =
                    notifications.filter { it: StatusBarNotification ->
                        filterNormalNotification(
                            it
                        )
                    }.toMutableList()
                // The filter here ignores the conversation flag and leaves out only summaries and
                // notifications already in their history group. Example: with limitCount 3 and 3
                // such notifications, the oldest 1 is cancelled, leaving 2.
                moveOverLimitNotificationToGroup(
                    context,
                    notificationManager,
                    filterNotifications,
                    limitCount,
                    pushData
                )
            }
        } catch (e: Exception) {
            // Any failure stops the remaining steps; notifications already cancelled stay
            // cancelled.
            e.printStackTrace()
            EventLogger.reportError(e)
        }
    }

    /**
     * Applies to one group only and just cancels, with no move to history.
     */
    @JvmStatic
    fun throttle(context: Context, groupId: String, limitCount: Int) {
        try {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            val notifications: MutableList<StatusBarNotification> = notificationManager.activeNotifications.toMutableList()
            //首先过滤出来该分组的所有通知
            val filterNotifications: MutableList<StatusBarNotification> =
                notifications.filter { it: StatusBarNotification ->
                    it.notification.group == groupId
                }.toMutableList()
            // Oldest first, so the lowest indices are cancelled.
            val sortedNotifications = filterNotifications.sortedWith(
                Comparator { o1, o2 ->
                    return@Comparator o1.postTime.compareTo(o2.postTime)
                }
            )
            // Negative when the group is below its limit, and then nothing is cancelled.
            val maxThrottleCount: Int = sortedNotifications.size - limitCount
            if (maxThrottleCount >= 0) {
                // Inclusive range: with a limit of 2 and 2 in the group, one is cancelled and 1
                // remains.
                for (i in 0..maxThrottleCount) {
                    notificationManager.cancel(sortedNotifications[i].id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            EventLogger.reportError(e)
        }
    }

    /**
     * Matches conversation notifications that are not summaries and that either have no history
     * group id or have one that differs from their group, meaning they are not already in their
     * history group.
     */
    @JvmStatic
    fun filterConvNotification(it: StatusBarNotification): Boolean {
        val id: String? = it.notification.extras.getString("nb_history_group_id")
        return isConversationNotification(it) && !isGroupSummary(it.notification) && (TextUtils.isEmpty(
            id
        ) || id != it.notification.group)
    }

    /**
     * Same rule as filterConvNotification, for notifications without the conversation flag.
     */
    @JvmStatic
    fun filterNonConversationNotification(it: StatusBarNotification): Boolean {
        val id: String? = it.notification.extras.getString("nb_history_group_id")
        return !isConversationNotification(it) && !isGroupSummary(it.notification) && (TextUtils.isEmpty(
            id
        ) || id != it.notification.group)
    }

    /**
     * Same rule without any conversation check, so both kinds match.
     */
    @JvmStatic
    fun filterNormalNotification(it: StatusBarNotification): Boolean {
        val id: String? = it.notification.extras.getString("nb_history_group_id")
        return !isGroupSummary(it.notification) && (TextUtils.isEmpty(id) || id != it.notification.group)
    }

    /**
     * A missing flag counts as not a conversation notification.
     */
    @JvmStatic
    fun isConversationNotification(statusBarNotification: StatusBarNotification): Boolean {
        val extras: Bundle = statusBarNotification.notification.extras
        return extras.getBoolean("nb_push_conv", false)
    }

    /**
     * A notification counts as a summary only if it has a group and the FLAG_GROUP_SUMMARY bit;
     * null gives false.
     */
    @JvmStatic
    fun isGroupSummary(n: Notification?): Boolean {
        return if (n == null) {
            false
        } else n.group != null && n.flags and Notification.FLAG_GROUP_SUMMARY != 0
    }

    //把超出限制的对话通知移动到历史记录中
    private fun moveOverLimitConversationNotificationToGroup(
        context: Context,
        notificationManager: NotificationManager,
        notifications: MutableList<StatusBarNotification>,
        pushData: PushData,
        limitThrottleCount: Int
    ) {
        //首先过滤出来所有的对话通知
        moveOverLimitNotificationToGroup(
            context,
            notificationManager,
            notifications.filter { it: StatusBarNotification -> filterConvNotification(it) }.toMutableList(),
            limitThrottleCount,
            pushData
        )
    }

    //把超出限制的普通通知移动到历史记录中
    private fun moveOverLimitNormalNotificationToGroup(
        context: Context,
        notificationManager: NotificationManager,
        notifications: MutableList<StatusBarNotification>,
        pushData: PushData,
        limitThrottleCount: Int
    ) {
        //首先过滤出来所有的普通通知
        moveOverLimitNotificationToGroup(
            context,
            notificationManager,
            notifications.filter { it: StatusBarNotification -> filterNonConversationNotification(it) }.toMutableList(),
            limitThrottleCount,
            pushData
        )
    }

    //把超出限制的通知移动到历史记录中
    private fun moveOverLimitNotificationToGroup(
        context: Context,
        notificationManager: NotificationManager,
        filterNotifications: MutableList<StatusBarNotification>,
        limitThrottleCount: Int,
        pushData: PushData
    ) {
        // Acts only when the filtered count reaches the limit, and then cancels count minus limit
        // plus 1 of the oldest.
        if (filterNotifications.size >= limitThrottleCount) {
            // Needed when the limit is 0 and the list is empty: 0 >= 0 passes, and index 0 would
            // then be out of bounds.
            if (filterNotifications.isNotEmpty()) {
                //从小到大排序
                val sortedNotifications = filterNotifications.sortedWith { o1, o2 ->
                    return@sortedWith o1.postTime.compareTo(o2.postTime)
                }
                // Example: with a limit of 3 and 4 filtered notifications, this is 1, so indices 0
                // and 1 are cancelled and 2 remain.
                val maxThrottleCount: Int = sortedNotifications.size - limitThrottleCount
                if (maxThrottleCount >= 0) {
                    for (i in 0..maxThrottleCount) {
                        // Each notification is cancelled before it is passed on to be shown again
                        // in the history group, oldest first.
                        notificationManager.cancel(sortedNotifications[i].id)
                        //往历史记录中间移动一个
                        StatusBarNotificationManager.showHistoryNotificationInGroupIfNeeded(
                            context,
                            sortedNotifications[i],
                            notificationManager,
                            pushData
                        )
                    }
                }
            }
        }
    }

    /**
     * Trims the group with the most non-summary notifications when the total active count reaches
     * maxCount; only cancels.
     */
    @JvmStatic
    fun throttleHistoryGroup(context: Context, maxCount: Int) {
        try {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            val notifications: MutableList<StatusBarNotification> = notificationManager.activeNotifications.toMutableList()
            // The total here counts every active notification, summaries included.
            if (notifications.size >= maxCount) {
                //找出groupId计数最大的
                val groupMap = HashMap<String, Int>()
                var maxGroupCount = 0
                var maxNotificationGroup: String? = null
                for (item in notifications) {
                    // Summaries are skipped so they do not inflate a group's count.
                    if (isGroupSummary(item.notification)) {
                        continue
                    }
                    val group = item.notification.group
                    if (!TextUtils.isEmpty(group)) {
                        // The group is non-null here because the empty check above passed, which
                        // the !! relies on.
                        val count = (groupMap[group] ?: 0) + 1
                        groupMap[group!!] = count
                        // Strict comparison: on a tie, the group that reached the top count first
                        // is kept.
                        if (count > maxGroupCount) {
                            maxGroupCount = count
                            maxNotificationGroup = group
                        }
                    }
                }
                // If no notification has a group, the name is null and the list is empty.
                val filterNotifications: MutableList<StatusBarNotification> =
                    notifications.filter { it: StatusBarNotification ->
                        maxNotificationGroup != null && it.notification.group == maxNotificationGroup
                    }.toMutableList()
                // The list can include the group's summary, because this filter does not exclude
                // summaries.
                val sortedNotifications = filterNotifications.sortedWith { o1, o2 ->
                    return@sortedWith o1.postTime.compareTo(o2.postTime)
                }
                // The inclusive loop cancels this value plus 1, which is never more than the whole
                // group. Example: with maxCount 10, 10 active and a largest group of 4, min(3, 1)
                // = 1, so the 2 oldest are cancelled.
                val maxThrottleCount: Int =
                    Math.min(sortedNotifications.size - 1, notifications.size - maxCount + 1)
                // An empty group gives -1, and nothing is cancelled.
                if (maxThrottleCount >= 0) {
                    for (i in 0..maxThrottleCount) {
                        notificationManager.cancel(sortedNotifications[i].id)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            EventLogger.reportError(e)
        }
    }
}
