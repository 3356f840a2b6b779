package com.renteto.feature.push

import android.app.Activity
import android.view.View
import app.source.SourcePage
import app.work3.MainThreadHandler
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.renteto.data.PushData
import com.renteto.feature.push.trackevent.PushTrackHelper
import com.renteto.infra.ui.AppSessionTracker

/**
 * A push that arrives while the app is on screen shows as a bar at the top of the current
 * activity, next to its silent system notification.
 */
object InnerNotificationHelper {

    /** False when no activity of the app is resumed: the push then shows as a normal notification. */
    @JvmStatic
    fun showInnerNotification(pushData: PushData): Boolean {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity ?: return false
        if (activity.isFinishing) {
            return false
        }
        MainThreadHandler.post { showNotification(activity, pushData) }
        return true
    }

    @JvmStatic
    fun showNotification(activity: Activity, pushData: PushData) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        val bar = InnerNotificationBar.make(content, BaseTransientBottomBar.LENGTH_LONG) ?: return
        bar.setMessage(pushData.desc)
            .loadImage(pushData)
            .setListener {
                PushTrackHelper.reportClickInnerNotification(pushData)
                PushUtil.getLaunchIntent(activity, pushData, SourcePage.INNER_APP_NOTIFICATION)?.let {
                    activity.startActivity(it)
                }
                bar.dismiss()
            }
            .setCloseAction {
                PushTrackHelper.reportDismissInnerNotification(pushData, "close")
            }
            .show()
        PushTrackHelper.reportShowInnerNotification(pushData)
    }
}
