/*
 * Wraps a function as a lifecycle Observer that passes each changed value straight to it. Through
 * FunctionAdapter, equality and hash code follow the wrapped function, so two adapters around the
 * same function compare equal.
 */
package com.renteto.feature.map

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SafetyMapObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equality needs the other object to be both an Observer and a FunctionAdapter; a plain
        // Observer never equals this adapter.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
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
