package com.renteto.feature.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.startup2.NotificationSettings2
import app.util.PreferenceStore
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.common.trackevent.AppTrackProperty.FromSourcePage
import com.renteto.feature.guide.trackevent.ObFlowTrackHelper
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.newsdetail.widget.DialogPermissionFullScreenDialogFragment
import com.renteto.feature.settings.notification.ManagePushHelper

/**
 * Whether pushes may be shown: the system switch (notification permission), the user's own
 * switch in the app's settings ("enable_push"), and the full-screen alert permission; and the
 * ways to ask for them.
 */
class NotificationSettings private constructor() {

    val isSystemEnabled: Boolean
        get() = NotificationManagerCompat.from(AppContextHolder.appContext).areNotificationsEnabled()

    val isUserEnabled: Boolean
        get() = PreferenceStore.getBoolean("enable_push", true)

    val isPushEnabled: Boolean
        get() = isSystemEnabled && isUserEnabled

    val isFullScreenAlertEnabled: Boolean
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return true
            }
            val manager = AppContextHolder.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return manager.canUseFullScreenIntent()
        }

    /**
     * Where the app asked for the notification permission, as the popup events name it: the stream
     * for the home screen, the article page for an article, none elsewhere.
     */
    fun getNotificationRequestTrackPosition(activity: Activity?): String = when (activity) {
        is HomeActivity -> FromSourcePage.STREAM.toString()
        is NewsDetailActivity -> FromSourcePage.ARTICLE.toString()
        else -> ""
    }

    companion object {
        private val instance = NotificationSettings()

        @JvmStatic
        fun getInstance(): NotificationSettings = instance

        /**
         * Opens the system page of the app's notifications, or of one channel when channelId is
         * given.
         */
        @JvmStatic
        fun launchSystemNotificationSettings(context: Context?, channelId: String?) {
            context ?: return
            val intent = if (channelId != null) {
                Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            } else {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Asks for the notification permission from pageName's activity. */
        @JvmStatic
        fun requestNotificationPermission(activity: Activity?, pageName: String?) {
            activity ?: return
            PushUtil.requestPushPermission(activity)
        }

        /**
         * Reports the answer to the system's notification permission dialog; a denial is also
         * counted (the popup events carry the count).
         */
        @JvmStatic
        fun trackSystemPushPermissionDialogAction(grantResults: IntArray, pageName: String, position: String, requestCode: Int) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ObFlowTrackHelper.trackPushPopupAllow(pageName, position, false)
            } else {
                PreferenceStore.putInt(PreferenceStore.getInt(0, "notification_permission_deny_num") + 1, "notification_permission_deny_num")
                ObFlowTrackHelper.trackPushPopupDeny(pageName, position, false, null)
            }
        }

        /** After the permission dialog: once pushes are allowed, the push token is bound. */
        @JvmStatic
        fun onRequestPermissionsResult(activity: Activity?, requestCode: Int) {
            if (getInstance().isSystemEnabled) {
                NotificationSettings2.bindFcmToken(false)
            }
        }

        /**
         * Back from the system's notification settings: a switch turned on there is reported as a
         * push status change of pageName and the push token is bound.
         */
        @JvmStatic
        fun onActivityResultForNotificationSettings(pageName: String?, activity: Activity?) {
            if (!getInstance().isSystemEnabled) {
                return
            }
            val params = JsonObject()
            params.addProperty("action_type", "turn_on")
            params.addProperty("notification_type", "sys_notification")
            params.addProperty("is_popup", 0)
            params.addProperty("Source Page", pageName)
            EventRouter.logEvent(TrackingEvent2.PUSH_STATUS_CHANGE, params)
            NotificationSettings2.bindFcmToken(false)
        }

        /** Asks for the notification permission when it is off; says whether it asked. */
        @JvmStatic
        fun requestNotificationPermissionIfNeeded(activity: Activity?, pageName: String?): Boolean {
            if (activity == null || getInstance().isSystemEnabled) {
                return false
            }
            requestNotificationPermission(activity, pageName)
            return true
        }

        /**
         * Opens the system page that grants full-screen alerts (API 34 and above); the answer comes
         * back to onActivityResult with code 4006, of the fragment when one is given.
         */
        @JvmStatic
        fun requestFullScreenAlertPermission(activity: Activity?, fragment: Fragment?, source: String?) {
            activity ?: return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return
            }
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT,
                Uri.parse("package:" + activity.packageName)
            )
            if (fragment != null) {
                fragment.startActivityForResult(intent, 4006)
            } else {
                activity.startActivityForResult(intent, 4006)
            }
        }

        /** Reports the full-screen alert permission once a request from [source] has come back. */
        @JvmStatic
        fun handlePullScreenAlertRequestCallback(source: String?) {
            val params = JsonObject()
            params.addProperty("fullscreenIntentPermission", getInstance().isFullScreenAlertEnabled)
            params.addProperty("source", source)
            EventRouter.logEvent(TrackingEvent2.DIALOG_PERM_RESULT, params)
        }

        /**
         * Shows the full-screen alert permission dialog over [activity] once: when full-screen
         * alerts are off, or, for a pre-install user ([preInstall]), while dialog pushes are off
         * (its yes button then turns them on). Says whether it showed the dialog.
         */
        @JvmStatic
        fun showFullScreenAlertDialogIfNeeded(activity: FragmentActivity?, source: String?, preInstall: Boolean): Boolean {
            if (activity == null || PreferenceStore.getBoolean("full_screen_alert_dialog_shown", false)) {
                return false
            }
            val needed = if (preInstall) !ManagePushHelper.getDialogPushSetting() else !getInstance().isFullScreenAlertEnabled
            if (!needed) {
                return false
            }
            PreferenceStore.putBoolean("full_screen_alert_dialog_shown", true)
            DialogPermissionFullScreenDialogFragment.newInstance()
                .show(activity.supportFragmentManager, DialogPermissionFullScreenDialogFragment.TAG)
            val params = JsonObject()
            params.addProperty("source", source)
            EventRouter.logEventWithDefaults(TrackingEvent2.DIALOG_PERM_SHOW, params)
            return true
        }

        /** Reports the button ([action]) tapped on the full-screen alert permission dialog of [source]. */
        @JvmStatic
        fun reportDialogPermClickEvent(source: String?, action: String?) {
            val params = JsonObject()
            params.addProperty("source", source)
            params.addProperty("action", action)
            EventRouter.logEventWithDefaults(TrackingEvent2.DIALOG_PERM_CLICK, params)
        }
    }
}
