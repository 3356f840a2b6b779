/*
 * Gives the CreationExtras for an activity-scoped ViewModel, using the supplied producer's result
 * or else the host activity's defaults.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class UnifiedProfileFragmentCreationExtras(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		val invoke: Function0<CreationExtras?>? = extrasProducer
		val extras = invoke?.invoke()
		// A missing producer or a null result both fall back, and requireActivity throws when the
		// fragment is detached.
		return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
