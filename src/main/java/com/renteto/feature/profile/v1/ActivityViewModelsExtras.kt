/*
 * Supplies CreationExtras on demand, and reads the activity only when invoked.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Uses the producer's extras when available, otherwise the activity's default creation extras.
class ActivityViewModelsExtras(
    private val extrasProducer: Function0<*>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        return if (extrasProducer == null) {
            // requireActivity throws if the fragment is not attached to an activity.
            fragment.requireActivity().defaultViewModelCreationExtras
        } else {
            // A producer that returns null also falls back to the activity defaults, while a
            // non-null result of another type fails the cast.
            extrasProducer() as CreationExtras? ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
