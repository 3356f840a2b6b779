/*
 * Handles a broadcast by rebuilding PushData from the incoming intent and reporting it through
 * PushTrackHelper as a cleared push.
 */
package com.renteto.feature.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.renteto.data.PushData
import com.renteto.feature.push.trackevent.PushTrackHelper

class ClearNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushTrackHelper.reportClearPush(PushData.fromIntent(intent, "ClearNotificationReceiver"))
    }
}
