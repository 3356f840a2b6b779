/*
 * Keeps ad tokens for apps that are not yet installed and reports each install once its package
 * appears. At construction a coroutine moves to the IO dispatcher, locks on storage, drops expired
 * tokens, and sends install events for packages that are already present. Back on the main
 * dispatcher it registers a package-added receiver whose callback is a kind-0 CallbackAdapter
 * bound to this manager. That callback and setEnabled share the enabled flag and the pending list:
 * while disabled, installed package names queue in pending and are replayed when collection is
 * turned back on.
 */
package app.attribution

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import app.attribution2.AdEventClient
import app.attribution2.AppAttributionManager
import app.attribution2.PackageAddedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttributionManager(
    context: Context,
) {
    /**
     * Built from the application context; init locks on this object whenever it reads or changes
     * its pendingInstalls map, which is keyed by app id.
     */
    @JvmField
    val storage = AppAttributionManager(context.applicationContext)
    @JvmField
    val pending = ArrayList<String>()
    @JvmField
    var enabled = true
    @JvmField
    val receiver = PackageAddedListener(CallbackAdapter(0, this))

    init {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                // First pass: tokens whose expiresAt is before now are deleted from storage, and
                // the rest go into pendingInstalls by appId, so a repeated appId keeps the later
                // token.
                synchronized(storage) {
                    val now = System.currentTimeMillis()
                    storage.storage.loadNotReportedAdTokens().forEach { t ->
                        if (t.expiresAt < now) storage.storage.deleteAdToken(t.appId) else storage.pendingInstalls[t.appId] = t
                    }
                }
                synchronized(storage) {
                    // Second pass removes entries through the iterator so the map can shrink
                    // during the loop; a token is dropped and deleted when it has expired, or when
                    // package info exists for its app id, in which case an install event is sent
                    // as well.
                    val it = storage.pendingInstalls.entries.iterator()
                    val now = System.currentTimeMillis()
                    while (it.hasNext()) {
                        val (_, t) = it.next()
                        if (t.expiresAt < now) { it.remove(); storage.storage.deleteAdToken(t.appId) }
                        else {
                            val info = AdEventClient.getPackageInfo(storage.context, t.appId)
                            if (info != null) { it.remove(); storage.storage.deleteAdToken(t.appId); AppAttributionManager.sendInstallEvent(t, info) }
                        }
                    }
                }
            }
            // Register the package-added receiver only once
            var packageReceiver = receiver.receiver
            if (packageReceiver == null) {
                packageReceiver = PackageAddedListener.PackageAddedReceiver(receiver.onPackageAdded)
                val filter = IntentFilter()
                filter.addAction("android.intent.action.PACKAGE_ADDED")
                filter.addDataScheme("package")
                // Any exception from registerReceiver is discarded here.
                runCatching { context.registerReceiver(packageReceiver, filter) }
            }
            receiver.receiver = packageReceiver
        }
    }

    @Suppress("unused")
    fun setEnabled(enabled: Boolean) {
        // Only an actual change of state does anything; turning it on replays every queued package
        // name through onPackageInstalled in arrival order, then empties the queue.
        if (this.enabled != enabled) {
            this.enabled = enabled
            if (enabled) {
                pending.forEach { storage.onPackageInstalled(it) }
                pending.clear()
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AttributionManager? = null
    }
}
