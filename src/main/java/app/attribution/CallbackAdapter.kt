/*
 * Turns a one-argument function call into an action chosen by kind, and only kind 0 does any work.
 * For kind 0 the argument is an installed package name and captured is the AttributionManager. If
 * an unexpired ad token is pending for that package, it enqueues a one-time TrackingWorker job
 * with the token fields and the current time, and the job requires a connected network. Whatever
 * the token state, it then passes the name to storage, or queues it while the manager is disabled.
 */
package app.attribution

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renteto.ad.nb.attribution.core.TrackingWorker

class CallbackAdapter(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val pkgName = arg as String
                val mgr = captured as AttributionManager
                val storage = mgr.storage
                run {
                    // return@run leaves only the run block, so a missing or expired token skips
                    // the job but still falls through to the enabled check below.
                    val adToken = storage.pendingInstalls[pkgName] ?: return@run
                    // Uses <=, so a token whose expiresAt equals the current time is skipped here,
                    // while init's < comparison keeps it.
                    if (adToken.expiresAt <= System.currentTimeMillis()) return@run
                    val ctx = storage.context
                    val data = Data.Builder()
                        .putAll(
                            mapOf(
                                "app_id" to adToken.appId,
                                "ad_unit_id" to adToken.adUnitId,
                                "ad_token" to adToken.encryptedAdToken,
                                "created_at" to adToken.createdAt,
                                "ts" to System.currentTimeMillis(),
                            )
                        )
                        .build()
                    val req = OneTimeWorkRequest.Builder(TrackingWorker::class.java)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .setInputData(data)
                        .build()
                    WorkManager.getInstance(ctx).enqueue(req)
                }
                if (mgr.enabled) {
                    mgr.storage.onPackageInstalled(pkgName)
                } else {
                    mgr.pending.add(pkgName)
                }
                return Unit
            }
            // The other kinds (an action row refresh, the profile's video list, the Facebook ad
            // holder's feedback click, the link entry, two Compose placement and scroll lambdas)
            // are built by no caller: their hosts run their own lambdas.
            else -> return Unit
        }
    }
}
