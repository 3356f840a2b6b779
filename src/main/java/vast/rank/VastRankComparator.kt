package vast.rank

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.n_2

/**
 * Kind 0 treats all values as equal; other kinds order [n_2] values by descending [B_2.a] of their `h`.
 */
class VastRankComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        return when (kind) {
            0 -> {
                val ordering = Orderings.INTEGER_ORDERING
                // Every pair compares equal, so a stable sort keeps the input order.
                0
            }
            else -> {
                val vr1 = left as n_2
                val vr2 = right as n_2
                // The operands are reversed, giving descending order of B_2.a of h.
                B_2.a(vr2.h).compareTo(B_2.a(vr1.h))
            }
        }
    }
}
