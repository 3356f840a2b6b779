/*
 * Callback that binds a receiver and an argument and, when invoked, dispatches on id. Id 0 matches
 * a URI path against a predicate. Ids 1 and 2 forward to profile and topic handlers. Any other id
 * records a close cause on a ShutdownState under its lock.
 */
package app.news.routing

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.News
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailListAdapter
import app.match.PathPredicate
import app.state.ShutdownState
import app.log.ThrowableLogger
import java.util.concurrent.CancellationException
import kotlin.Unit

class MultiFunction(
    val id: Int,
    val receiver: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (id == 0) {
            // The path comes through the bound ActionFunction, and a null path gives false without
            // calling the predicate.
            return (receiver as ActionFunction).invoke(p1 as Uri)
                .let { it as String? }
                ?.let { (argument as PathPredicate)(it) } ?: false
        }
        if (id == 1) {
            return UnifiedProfileHeaderFragment.onBadgeSheetClicked(
                receiver as UnifiedProfileHeaderFragment,
                argument as UnifiedProfileResult,
                p1 as View
            )
        }
        if (id == 2) {
            return TopicDetailListAdapter.onRelatedDocsChanged(
                receiver as RecyclerView.D_2,
                argument as TopicDetailListAdapter,
                p1 as List<News>
            )
        }
        // Stores the close cause, attaching a non-cancellation error as suppressed, then marks it shut down
        val shutdownState = receiver as ShutdownState
        var cause = argument as Throwable?
        var error = p1 as Throwable?
        synchronized(shutdownState.lock) {
            // Example: a cause of IOException with a CancellationException error stores only the
            // IOException, while an IllegalStateException error is added to it as suppressed. A
            // null cause stores null whatever the error is.
            if (cause != null) {
                if (error != null) {
                    if (error is CancellationException) {
                        error = null
                    }
                    if (error != null) {
                        ThrowableLogger.addSuppressed(cause, error)
                    }
                }
            } else {
                cause = null
            }
            // Both writes happen under the lock, so code reading them under the same lock sees the
            // cause and the ShutDown state together.
            shutdownState.closeCause = cause
            shutdownState.state.value = ShutdownState.State.ShutDown
        }
        return Unit
    }
}
