package accountsync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import app.util.PreferenceStore

/**
 * The sync adapter of the app's system account: the system runs it periodically, which keeps the
 * app's process started; each run records when it happened.
 */
class SyncAdapter(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean) :
    AbstractThreadedSyncAdapter(context, autoInitialize, allowParallelSyncs) {

    override fun onPerformSync(
        account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?,
    ) {
        PreferenceStore.putLong(System.currentTimeMillis(), "last_account_sync_time")
    }
}
