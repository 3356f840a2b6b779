/*
 * Picks one of two orderings by kind. Kind 1 sorts A_2 values from highest to lowest B_2.a. Every
 * other kind sorts Int values ascending, with -1 placed before all others.
 */
package vast.rank

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.A_2

/**
 * Kinds 0 and others compare ints with -1 sorted first; kind 1 orders [A_2] values
 * by descending [B_2.a].
 */
class KindComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        return when (kind) {
            0 -> {
                val a = left as Int
                val b = right as Int
                // -1 is ranked first: compare(-1, 5) is -1, compare(5, -1) is 1, and two -1 values
                // are equal.
                if (a == -1) {
                    if (b == -1) {
                        0
                    } else {
                        -1
                    }
                } else if (b == -1) {
                    1
                } else {
                    // Subtraction orders the remaining values ascending; for example, 3 and 7 give
                    // -4.
                    a - b
                }
            }
            1 -> {
                val vr1 = left as A_2
                val vr2 = right as A_2
                // The arguments are swapped so that a higher B_2.a sorts first.
                B_2.a(vr2).compareTo(B_2.a(vr1))
            }
            else -> {
                val a = left as Int
                val b = right as Int
                if (a == -1) {
                    if (b == -1) {
                        0
                    } else {
                        -1
                    }
                } else if (b == -1) {
                    1
                } else {
                    a - b
                }
            }
        }
    }
}
