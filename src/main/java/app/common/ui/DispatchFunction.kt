package app.common.ui

import com.renteto.common.trackevent.AppTrackProperty
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.content.social.IntentBuilder
import android.content.Context

/**
 * Function for dispatched tasks
 */
class DispatchFunction(val referenceInstance: Any, val dispatchedTask: Int) : (Any?) -> Any? {

    override fun invoke(dispatchedObj: Any?): Any? {
        return when (dispatchedTask) {
            // Action 0 expects a UGCShortPostCard reference and a Context argument; any other type
            // throws ClassCastException.
            0 -> (referenceInstance as UGCShortPostCard).let {
                (dispatchedObj as Context).startActivity(
                    IntentBuilder.buildUnifiedMediaProfile(
                        it.mediaId, it.mediaAccount, it.mediaIcon,
                        AppTrackProperty.FromSourcePage.UGC_SHORT_POST.toString()
                    )
                )
            }

            // The other kinds of this bundle called members no class of the tree has (other
            // versions' lambdas and Compose internals); nothing builds them.
            else -> throw IllegalArgumentException("Unknown dispatched task $dispatchedTask")
        }
    }
}
