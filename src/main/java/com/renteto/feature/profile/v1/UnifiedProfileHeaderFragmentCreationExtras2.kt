/*
 * Provides CreationExtras for a ViewModel scoped to the host activity, with the caller's producer
 * taking priority over activity defaults.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class UnifiedProfileHeaderFragmentCreationExtras2(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		val invoke: Function0<CreationExtras?>? = extrasProducer
		val extras = invoke?.invoke()
		// Falls back on a missing producer or a null result, and throws if the fragment is
		// detached.
		return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
