/*
 * Supplies a ViewModelStore for the held Fragment through MultiFactory, looked up afresh on each
 * invoke rather than kept from construction.
 */
package com.renteto.feature.community.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.helpers.MultiFactory
import kotlin.jvm.functions.Function0

class ActivityStoreProducer2(private val activityViewModels: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = MultiFactory.requireViewModelStore(activityViewModels, "requireActivity().viewModelStore")
    }
