/*
 * Wraps a one-argument function as a LiveData Observer, passing each changed value to it.
 */
package com.renteto.feature.profile.v1

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class UnifiedProfileHeaderFragmentObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		val isEqual: Boolean
		// Equality and hash go by the wrapped function, so two adapters around the same function
		// compare equal and hash alike.
		isEqual = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
		return isEqual
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}
}
