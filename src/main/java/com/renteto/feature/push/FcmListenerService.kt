/*
 * Receives Firebase Cloud Messaging data messages. It parses the JSON in the "message" field's
 * "payload" object into PushData and routes it through processPush. That method drops pushes whose
 * network or screen-state preferences are not met and reports receipt. It then clears the cached
 * news list, removes matching notifications, or shows a new notification and adjusts the ongoing
 * news refresh service. Token refreshes are bound to a signed-in account and logged.
 */
package com.renteto.feature.push

import app.ads.EventParams

import analytics.UserPropertyReporter

import app.work3.DisplayUtils

import config.FeatureFlags

import app.telemetry.LaunchTimeTracker

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renteto.ParticleApplication
import com.renteto.data.GlobalDataCache
import com.renteto.data.PushData
import com.renteto.feature.push.remove.RemoveNotificationMgr
import com.renteto.feature.push.trackevent.PushTrackHelper

import app.startup2.NotificationSettings2

import org.json.JSONObject

import app.util.NetworkUtil

import appcontext.AppContextHolder

import app.analytics3.TrackingEvent2
import app.analytics3.EventRouter

import ads.events.FeedEventLogger

import app.work3.MainThreadHandler

class FcmListenerService : FirebaseMessagingService() {

    private fun processPush(data: PushData) {
        LaunchTimeTracker.fromPush = true
        // A push that asks for a network is dropped while offline.
        if (data.preferNetwork && !NetworkUtil.isConnected()) return
        val isScreenLocked = DisplayUtils.isScreenLocked()
        val isScreenOn = DisplayUtils.isScreenOn(application)
        // With preferScreenOn, handling continues only when the screen is off and locked.
        if (data.preferScreenOn && (isScreenOn || !isScreenLocked)) return
        // With preferScreenLock, handling continues only when the screen is on and unlocked.
        if (data.preferScreenLock && (isScreenLocked || !isScreenOn)) return
        // True only for pushes carrying a preference flag whose notifyId is already in
        // notification history; those repeats, like remove-type pushes, skip the receive report.
        var inBackup = (data.preferNetwork || data.preferScreenOn || data.preferScreenLock) &&
                NotificationHistoryUtil.isInHistory(data.notifyId)
        if (!RemoveNotificationMgr.isRemoveNotificationRType(data.rtype) && !inBackup)
            PushTrackHelper.reportRecvPushDoc(data, "push_service")

        UserPropertyReporter.reportStandbyBucket(this)

        // A "clear" push shows nothing and only clears the cached news list
        if ("clear" == data.rtype) {
            GlobalDataCache.getInstance().clearNewsList()
            return
        }
        if (RemoveNotificationMgr.isRemoveNotificationRType(data.rtype)) {
            RemoveNotificationMgr.findAndRemoveNotification(application, data)
        } else {
            // Removes any listed earlier notifications before this one is shown.
            if(data.removePushList?.isNotEmpty() == true){
                RemoveNotificationMgr.removeNotifications(application, data.removePushList)
            }
            PushUtil.showNotification(application, data)
            if (FeatureFlags.hasValue("android.new_ads_prefetch", "true")) {
                MainThreadHandler.postDelayed(0L, Runnable {
                    ParticleApplication.instance.prefetchGoogleAppOpenAd()
                })
            }
            // The show and hide flags are checked independently, so a push with both set starts
            // the refresh service and then cancels it.
            if (data.showOngoingNewsPush)
                PushUtil.initRefreshNewsService(0)
            if (data.hideOngoingNewsPush)
                PushUtil.cancelRefreshNewsService()
        }
    }

    override fun onMessageReceived(fcmMessage: RemoteMessage) {
        val message = fcmMessage.data["message"]
        // A missing or empty "message" field ends handling before the app context is initialised.
        if (message == null || message.isEmpty()) return
        AppContextHolder.init(application)
        try {
            // A null parse result is skipped, and any JSON or processing exception is swallowed,
            // so one bad payload does not propagate out of onMessageReceived.
            PushData.fromJson(JSONObject(message).optJSONObject("payload"))?.let {
                processPush(it)
            }
        } catch (e: Exception) {
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        val id = GlobalDataCache.getInstance().activeAccount.userId
        // Binds the token and logs PUSH_TOKEN_CHANGE with from=fcm only when the active account
        // has a positive userId.
        if (id > 0) {
            NotificationSettings2.bindGcmToken(s, false)
            val impressionKeys = FeedEventLogger.impressionKeys
            val params = EventParams.of("from", "fcm")
            EventRouter.logEventInternal(
                TrackingEvent2.PUSH_TOKEN_CHANGE,
                params,
                true
            )
        }
    }
}
