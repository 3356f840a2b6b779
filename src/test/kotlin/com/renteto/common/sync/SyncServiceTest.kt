package com.renteto.common.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import app.util.PreferenceStore
import appcontext.AppContextHolder
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

/**
 * The sync provider, queried as the system does, adds the app's account with its sync switched on.
 * The system binds SyncService (the manifest's sync adapter service) and starts a sync of the app's
 * account through the binder: the run records when it happened and reports itself finished.
 */
@RunWith(RobolectricTestRunner::class)
class SyncServiceTest {

    @Test
    fun theSyncProviderAddsTheAccountWithItsSyncOn() {
        val context = RuntimeEnvironment.getApplication()
        context.contentResolver.query(Uri.parse("content://com.renteto.sync/"), null, null, null, null)

        val accounts = AccountManager.get(context).getAccountsByType("com.renteto.account")
        assertEquals(1, accounts.size)
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], "com.renteto.sync"))
    }

    @Test
    fun aSyncStartedThroughTheBinderRecordsItsTime() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val before = System.currentTimeMillis()
        val service = Robolectric.buildService(SyncService::class.java).create().get()
        val adapter = ISyncAdapter.Stub.asInterface(service.onBind(Intent("android.content.SyncAdapter")))

        val finished = CountDownLatch(1)
        var result: SyncResult? = null
        // The adapter takes a sync only from the system's uid.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(syncResult: SyncResult?) {
                result = syncResult
                finished.countDown()
            }
        }, "com.renteto.sync", Account("guest", "com.renteto"), Bundle())

        // The sync thread acquires the sync provider, which Robolectric creates on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (finished.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("the sync never finished", 0L, finished.count)
        assertEquals(false, result!!.hasError())
        assertTrue(PreferenceStore.getLong("last_account_sync_time") >= before)
    }
}
