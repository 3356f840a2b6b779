/*
 * Yields CreationExtras for an activity-scoped ViewModel, taken from the supplied producer when it
 * gives any, otherwise from the activity's defaults.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class UnifiedProfileHeaderFragmentCreationExtras(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		val invoke: Function0<CreationExtras?>? = extrasProducer
		val extras = invoke?.invoke()
		// A null producer or null result falls back, and requireActivity throws if detached.
		return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
