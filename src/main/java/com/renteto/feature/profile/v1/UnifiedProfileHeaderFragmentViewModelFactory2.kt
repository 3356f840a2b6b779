/*
 * Supplies the host activity's default ViewModel factory for ViewModels scoped to that activity.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class UnifiedProfileHeaderFragmentViewModelFactory2(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// Throws when no activity is attached.
		val requireActivity = fragment.requireActivity()
		return requireActivity.defaultViewModelProviderFactory
	}
}
