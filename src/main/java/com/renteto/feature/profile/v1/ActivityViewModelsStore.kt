/*
 * Yields the hosting activity's ViewModelStore lazily each time it is invoked.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies the hosting activity's view model store.
class ActivityViewModelsStore(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This is read on every call, so it must run only while the fragment is attached.
        return fragment.requireActivity().viewModelStore
    }
}
