/*
 * Routes a single-argument callback to one of three behaviours picked by kind: filling a lazy list
 * with suggestions, filling one with products, or wiring a lifecycle observer inside a disposable
 * effect. The three stored values are read only through casts whose target types depend on kind,
 * so the constructor values must match the kind or invoke throws ClassCastException.
 */
package com.renteto.feature.search.magic.ui

import androidx.navigation.NavController
import a1.U0_2
import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import com.renteto.feature.subscription.ui.ipa.IapViewModel
import com.renteto.feature.subscription.ui.ipa.populateProductList
import i1.u0_2
import kotlin.jvm.internal.Ref
import z3.c_2
import z3.d_2
import z3.g_2

class DispatchingLambda : Function1<Any?, Any?> {
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val kind: Int

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) {
        this.first = first
        this.second = second
        this.third = third
        this.kind = kind
    }

    override fun invoke(arg: Any?): Any? {
        // Kinds 0 and 1 differ only in the target function and view-model type; every other kind
        // falls to the effect branch.
        return when (kind) {
            0 -> populateSuggestionList(
                first as u0_2<Boolean>,
                second as MagicSearchViewModel,
                third as NavController,
                arg as LazyListScope
            )

            1 -> populateProductList(
                first as u0_2<Boolean>,
                second as IapViewModel,
                third as Activity,
                arg as LazyListScope
            )

            else -> {
                val scope = arg as DisposableEffectScope
                // Starts empty and is given to both c_2 and d_2, so they share one mutable slot.
                val localScopeWrapper = Ref.ObjectRef<Any?>()
                val settingsController = third as U0_2
                val result = second as g_2
                val effectObserver = c_2(
                    result,
                    localScopeWrapper,
                    settingsController
                )
                val target = first as LifecycleOwner
                // The observer is passed to the lifecycle's a before d_2 receives it, and d_2's
                // result is what invoke returns.
                target.lifecycle.a(effectObserver)
                d_2(
                    target,
                    effectObserver,
                    localScopeWrapper
                )
            }
        }
    }
}
