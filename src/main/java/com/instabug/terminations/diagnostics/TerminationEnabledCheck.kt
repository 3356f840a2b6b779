/*
 * Acts as a no-argument Boolean function that returns the isEnabled flag obtained through
 * ServiceLocator.
 */
package com.instabug.terminations.diagnostics

import com.instabug.terminations.di.a as ServiceLocator

internal object TerminationEnabledCheck: (() -> Boolean) {
    override fun invoke(): Boolean {
        return ServiceLocator.a.v().isEnabled
    }
}
