package com.renteto.common.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.renteto.ParticleApplication
import com.renteto.R

class SyncProvider : ContentProvider() {
    
    private var lastQueryTime: Long = 0
    
    override fun onCreate(): Boolean {
        return false
    }
    
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val now = System.currentTimeMillis()
        // Runs the account check at most once every five minutes
        if (now - lastQueryTime < 300000L) {
            return null
        }
        lastQueryTime = now
        
        val context = ParticleApplication.instance
        val am = AccountManager.get(context)
        val accounts = am.accounts
        if (accounts.size < 1) {
            val account = Account(context.getString(R.string.app_name), context.getString(R.string.account_type))

            val c = context.baseContext
            if (c != null) {
                try {
                    val mAm = AccountManager.get(c)
                    if (mAm != null) {
                        mAm.addAccountExplicitly(account, null, Bundle.EMPTY)
                        ContentResolver.setIsSyncable(account, context.getString(R.string.account_authority), 1)
                        ContentResolver.setSyncAutomatically(account, context.getString(R.string.account_authority), true)
                        ContentResolver.setMasterSyncAutomatically(true)
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
        return null
    }
    
    override fun getType(uri: Uri): String? {
        return null
    }
    
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }
    
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
    
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
