/*
 * Packs one deferred static call into a Runnable: kind picks the method, and target and argument
 * are cast to its two parameter types only when run() executes, so a mismatched pair fails with
 * ClassCastException at run time rather than at construction.
 */
package app.dispatch3

import android.widget.FrameLayout
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.rc_2
import com.instabug.library.experiments.b_2
import com.renteto.feature.comment.add.AddCommentActivity
import com.renteto.feature.videocreator.videomanagement.list.SubmittedUgcContentsFragment
import kotlin.jvm.internal.N_2

class ActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {
    override fun run() {
        // Kinds 0, 1 and 2 each select one fixed call; any other value, negatives included, takes
        // the last branch, which expects a List argument.
        when (kind) {
            0 -> rc_2.a(target as rc_2, argument as InMobiAdRequestStatus)
            1 -> AddCommentActivity.showZoomInTips(target as AddCommentActivity, argument as FrameLayout)
            2 ->
                SubmittedUgcContentsFragment.selectInitialCategory(
                    target as N_2,
                    argument as SubmittedUgcContentsFragment,
                )
            else -> b_2.f(target as b_2, argument as List<*>)
        }
    }
}
