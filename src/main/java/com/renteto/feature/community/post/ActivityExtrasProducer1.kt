/*
 * Yields CreationExtras, preferring what the optional producer returns and otherwise falling back
 * to extras obtained from the held Fragment.
 */
package com.renteto.feature.community.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.helpers.MiscHelpers
import kotlin.jvm.functions.Function0

class ActivityExtrasProducer1(private val extrasProducer: Function0<CreationExtras?>?, private val activityViewModels: Fragment) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val producer: Function0<CreationExtras?>? = extrasProducer
            var extras: CreationExtras?
            if (producer != null) {
                extras = producer.invoke()
                if (extras != null) {
                    return extras
                }
            }
            // Reached both when no producer was given and when the producer returned null, so a
            // null from the producer is never passed on.
            extras = MiscHelpers.requireCreationExtras(activityViewModels, "requireActivity().defaultViewModelCreationExtras")
            return extras
        }
    }
