/*
 * Returns the host activity's ViewModelStore, so ViewModels held there outlive this fragment.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class UnifiedProfileFragmentViewModelStore(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		// Throws if the fragment is detached.
		val requireActivity = fragment.requireActivity()
		return requireActivity.viewModelStore
	}
}
