package com.renteto.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.misc.InitGuestAccountTask

/**
 * The app's start-up service. Service type 40 makes the hidden guest account
 * (InitGuestAccountTask): at once with "create_now", else once three days have passed since the
 * first boot; the outcome is broadcast as "com.particle.create_account" (LoginStateListener).
 */
class ParticleInitService : Service() {

    @JvmField
    var guestAccountRequested = false

    @JvmField
    var creatingAccount = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceId = intent?.getIntExtra("service_type", 0) ?: 0
        if (serviceId == SERVICE_CREATE_GUEST_ACCOUNT) {
            creatingAccount = true
            InitGuestAccountTask(this, intent!!.getBooleanExtra("create_now", false)).run()
        }
        return START_NOT_STICKY
    }

    companion object {
        const val SERVICE_CREATE_GUEST_ACCOUNT = 40

        /** The service type of the last start. */
        @JvmField
        var serviceId = 0
    }
}
