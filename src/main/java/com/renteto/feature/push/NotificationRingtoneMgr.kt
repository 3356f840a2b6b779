/*
 * Builds a high-importance notification channel with its own sound for push reason values listed
 * in a fixed map. A channel is returned only when the reason is known and no channel with the id
 * "news_break_" plus the reason exists yet, and the caller must register it. The sound comes from
 * a raw resource named in the map, or else from the system default notification sound.
 */
package com.renteto.feature.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.provider.Settings
import com.renteto.ParticleApplication

object NotificationRingtoneMgr {

    /**
     * Keys are reason strings and values are raw resource names; isRingtoneChannel accepts only
     * these keys.
     */
    private val sNotificationRingtoneMap = mapOf(
        "sound_breaking_b" to "b_breaking_news",
        "sound_breaking" to "breaking_news",
        "sound_normal" to "notification",
        "sound_normal_wt" to "whistle",
        "sound_normal_wa" to "whatsapp",
        "sound_normal_sm" to "simple_mid",
        "sound_normal_st" to "station",
        "sound_ios17" to "nb_ios17")

    @JvmStatic
    fun getRingtoneChannelIfNeed(reason: String?, manager: NotificationManager) : NotificationChannel? {
        if (!isRingtoneChannel(reason)) return null
        val channelId = "news_break_" + reason
        val existChannel: NotificationChannel? = manager.getNotificationChannel(channelId)
        if (existChannel != null) {
            // A null result therefore means either an unknown reason or a channel that already
            // exists.
            return null
        }
        val channel = NotificationChannel(channelId, "Other", android.app.NotificationManager.IMPORTANCE_HIGH)
        val sound = sNotificationRingtoneMap.get(reason)
        val app = ParticleApplication.instance
        // getIdentifier returns 0 when the resource is missing. For example, "sound_normal" uses
        // raw/notification if it exists and the system default sound if it does not.
        if (app.getResources().getIdentifier(sound, "raw", app.getPackageName()) != 0) {
            val soundUri = "android.resource://" + app.getPackageName().toString() + "/raw/" + sound
            channel.setSound(Uri.parse(soundUri), Notification.AUDIO_ATTRIBUTES_DEFAULT)
        } else {
            channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        }
        return channel
    }

    @JvmStatic
    fun isRingtoneChannel(reason: String?) : Boolean {
        // Null or empty reasons give false before the map is checked.
        return !(reason == null || reason.isEmpty()) && sNotificationRingtoneMap.containsKey(reason)
    }
}
