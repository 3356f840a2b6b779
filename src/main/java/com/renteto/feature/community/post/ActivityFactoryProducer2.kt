/*
 * Supplies the ViewModelProvider.Factory of the Fragment's host activity, looked up on each call;
 * requireActivity throws if the Fragment is not attached.
 */
package com.renteto.feature.community.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityFactoryProducer2(private val activityViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = activityViewModels.requireActivity().defaultViewModelProviderFactory
    }
