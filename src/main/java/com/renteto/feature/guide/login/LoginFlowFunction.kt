/*
 * Adapts two static handlers to a single-argument function. Three values are fixed at
 * construction, and the argument passed to invoke is added to them as the fourth parameter of
 * whichever handler kind selects.
 */
package com.renteto.feature.guide.login

import android.app.Activity
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.renteto.feature.map.NewSafetyMapHelper
import com.renteto.feature.map.PointsItem
import com.renteto.feature.map.ScatteredPointsList
import kotlin.jvm.internal.I_2

// Shared callback that forwards its argument to one of two handlers, chosen by kind.
class LoginFlowFunction(
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg1: Any?): Any? {
        // Only kind 0 reaches the sign-in branch, and every other value, including negatives, goes
        // to the map branch. Each branch casts the stored fields and arg1 to its handler's types,
        // so a mismatched value throws ClassCastException when invoke runs.
        return when (kind) {
            0 -> LoginSignUpViewModel.launchOneTapIntent(
                receiver as Activity,
                payload as I_2,
                extra as LoginSignUpViewModel,
                arg1 as BeginSignInResult
            )
            else -> NewSafetyMapHelper.onAggregatedPointsLoaded(
                receiver as NewSafetyMapHelper,
                payload as PointsItem,
                extra as Function0<*>,
                arg1 as ScatteredPointsList
            )
        }
    }
}
