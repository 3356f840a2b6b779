/*
 * Returns the host activity's default ViewModel factory, so ViewModels created through it are
 * scoped to that activity.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class UnifiedProfileFragmentViewModelFactory(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// Throws if the fragment is detached.
		val requireActivity = fragment.requireActivity()
		return requireActivity.defaultViewModelProviderFactory
	}
}
