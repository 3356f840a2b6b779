/*
 * Adapts one Function1 to several unrelated callbacks. The caseIndex fixed at construction picks a
 * branch, which casts target and the argument to the types that branch expects and forwards them.
 * Any index outside 1 to 5 renders a type projection as text.
 */
package ads

import P0.g1_2
import P1.A_2
import T1.q_2
import android.view.View
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.map.NewSafetyMapHelper
import com.renteto.feature.map.ScatteredPointsList
import com.renteto.feature.profile.v1.UnifiedProfileHeaderFragment
import i1.u0_2
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Shared callback whose behaviour is selected by caseIndex.
class CallbackAdapter(
    private val target: Any?,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * If caseIndex does not match the runtime types of target or arg0, the cast throws
     * ClassCastException.
     */
    override fun invoke(arg0: Any?): Any? = when (caseIndex) {
        1 -> {
            val arg = arg0 as q_2
            (target as u0_2<Any?>).value = arg
            // Branches 1 and 2 return Unit, while branches 3 to 5 return whatever the called
            // method returns.
            Unit
        }
        2 -> {
            val arg = arg0 as A_2
            val query = P1.q_2.e(arg, false)
            (target as g1_2).d(query)
            // arg.a() runs only after target has received the query built from arg.
            arg.a()
            Unit
        }
        3 -> {
            val arg = arg0 as Int
            LocalEventDetailActivity.onTimeItemClick(target as LocalEventDetailActivity, arg)
        }
        4 -> NewSafetyMapHelper.onScatteredPointsLoaded(target as NewSafetyMapHelper, arg0 as ScatteredPointsList)
        5 -> UnifiedProfileHeaderFragment.onManageFollowingClicked(target as UnifiedProfileHeaderFragment, arg0 as View)
        else -> {
            val arg = arg0 as KTypeProjection
            val variance = arg.variance
            // A null variance marks a star projection, which prints as a bare asterisk.
            if (variance == null) {
                "*"
            } else {
                val type = arg.type
                // A TypeReference is printed with asString(true), and any other type falls back to
                // toString().
                val s = (type as? TypeReference)?.asString(true) ?: type.toString()
                // For example, an OUT projection whose type prints as kotlin.String yields "out
                // kotlin.String", and INVARIANT yields the name alone.
                when (variance) {
                    KVariance.INVARIANT -> s
                    KVariance.IN -> buildString {
                        append("in ")
                        append(s)
                    }
                    KVariance.OUT -> buildString {
                        append("out ")
                        append(s)
                    }
                }
            }
        }
    }
}
