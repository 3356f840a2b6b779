/*
 * Provides CreationExtras for a ViewModel shared with the host activity, preferring the caller's
 * producer over the activity's defaults.
 */
package com.renteto.feature.profile.v1

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class UnifiedProfileFragmentCreationExtras2(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		val invoke: Function0<CreationExtras?>? = extrasProducer
		val extras = invoke?.invoke()
		// Falls back when the producer is absent or returns null, and requireActivity throws if
		// the fragment is not attached.
		return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
