package com.renteto.common.sync

import accountsync.SyncAdapter
import android.app.Service
import android.content.Intent
import android.os.IBinder

class SyncService : Service() {
    
    override fun onBind(intent: Intent): IBinder {
        val syncAdapter = syncAdapter
        if (syncAdapter != null) {
            val binder = syncAdapter.syncAdapterBinder
            if (binder != null) return binder
        }
        throw IllegalStateException()
    }
    
    override fun onCreate() {
        synchronized(syncLock) {
            if (syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext, true, false)
            }
        }
    }
    
    companion object {
        private var syncAdapter: SyncAdapter? = null
        private val syncLock = Any()
    }
}
