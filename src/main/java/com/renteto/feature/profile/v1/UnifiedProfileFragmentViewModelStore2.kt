/*
 * Supplies the host activity's ViewModelStore, which keeps ViewModels alive beyond this fragment.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class UnifiedProfileFragmentViewModelStore2(private val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		// Throws when not attached.
		val requireActivity = fragment.requireActivity()
		return requireActivity.viewModelStore
	}
}
