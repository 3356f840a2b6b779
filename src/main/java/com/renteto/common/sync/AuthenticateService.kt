package com.renteto.common.sync

import accountsync.Authenticator
import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticateService : Service() {
    private lateinit var mAuthenticator: Authenticator
    
    override fun onBind(intent: Intent?): IBinder {
        return mAuthenticator.iBinder
    }
    
    override fun onCreate() {
        mAuthenticator = Authenticator(this)
    }
}
