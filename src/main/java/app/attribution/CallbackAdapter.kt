package app.attribution

import android.view.View
import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.ui.layout.Placeable
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ui.ActionRowBinding
import com.renteto.ad.nb.attribution.core.TrackingWorker
import com.renteto.feature.profile.v1.VideosListFragment
import com.renteto.feature.video.stream.vh.FacebookNativeAdHolder
import com.renteto.feature.videocreator.link.AddLinkFragment
import kotlin.jvm.internal.Ref

/**
 * One callable shared by several call sites; kind selects the behaviour and captured holds the
 * object that branch needs, cast unchecked, so a mismatched pair fails with ClassCastException.
 */
class CallbackAdapter(
    private val kind: Int,
    private val captured: Any?,
) : (Any?) -> Any? {
    @Suppress("DEPRECATION")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val pkgName = arg as String
                val mgr = captured as AttributionManager
                val storage = mgr.storage
                run {
                    // No stored token for this package, or an expired one, skips tracking but
                    // still records the install below.
                    val adToken = storage.pendingInstalls[pkgName] ?: return@run
                    // A token whose expiry equals the current time counts as expired.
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
                    // The worker runs only once a network connection is available, so the tracking
                    // call is deferred rather than dropped when offline.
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
                // While disabled, installs are queued in pending and replayed by setEnabled(true).
                if (mgr.enabled) {
                    mgr.storage.onPackageInstalled(pkgName)
                } else {
                    mgr.pending.add(pkgName)
                }
                return Unit
            }
            1 -> {
                (captured as ActionRowBinding).refresh()
                return Unit
            }
            2 -> {
                // Places captured at offset 0,0 in the given scope.
                with(arg as Placeable.PlacementScope) { (captured as Placeable).place(0, 0) }
                return Unit
            }
            3 -> return VideosListFragment.onVideosLoaded(captured as VideosListFragment, arg as List<*>)
            4 -> return FacebookNativeAdHolder.invokeFeedbackClick(captured as FacebookNativeAdHolder, arg as View)
            5 -> return AddLinkFragment.onLinkEntered(captured as AddLinkFragment, arg as String)
            else -> {
                // Latches to true on the first enabled node; returning !found.element stops the
                // traversal once one is found.
                val found = captured as Ref.BooleanRef
                if (!found.element && (arg as ScrollableContainerNode).enabled) {
                    found.element = true
                }
                return !found.element
            }
        }
    }
}
