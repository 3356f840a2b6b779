package com.renteto.feature.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.work3.DisplayUtils

/**
 * Holds back a notification until the user can see it: its receiver runs [onScreenReady] once,
 * on the first unlock or on the screen turning on without a lock, then unregisters itself.
 */
class ScreenStatusManager(private val onScreenReady: () -> Unit) {

    private val unlockStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val ready = when (intent.action) {
                Intent.ACTION_USER_PRESENT -> true
                Intent.ACTION_SCREEN_ON -> !DisplayUtils.isKeyguardLocked(context)
                else -> false
            }
            if (ready) {
                context.unregisterReceiver(this)
                onScreenReady()
            }
        }
    }

    fun getUnlockStatusReceiver(): BroadcastReceiver = unlockStatusReceiver

    fun getScreenStatusFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_USER_PRESENT)
    }
}
