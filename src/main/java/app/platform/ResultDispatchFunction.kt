/*
 * Kind 0 acts as a per-match callback that returns an empty string while recording, in two
 * IntRefs, where the first match starts and where the latest match ends. Any other kind binds a
 * profile result to a fragment.
 */
package app.platform

import kotlin.text.MatchResult
import kotlin.jvm.internal.Ref
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.profile.v1.UnifiedProfileFragment
import app.ui.ProfileBinding

class ResultDispatchFunction(
    private val kind: Int,
    private val state: Any?,
    private val holder: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val matchResult = p1 as MatchResult
            val firstStart = state as Ref.IntRef
            // A value of -1 means no match has been seen yet; for example, matches at 2..4 and
            // 7..8 leave a start of 2 and an end of 9.
            if (firstStart.element == -1) {
                firstStart.element = matchResult.range.first
            }
            val end = matchResult.range.last + 1
            (holder as Ref.IntRef).element = end
            ""
        }
        else -> {
            UnifiedProfileFragment.bindResult(
                state as ProfileBinding,
                holder as UnifiedProfileFragment,
                p1 as UnifiedProfileResult
            )
        }
    }
}
