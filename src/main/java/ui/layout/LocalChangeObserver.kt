/*
 * Reads the consumed insets whenever the modifier locals update and calls onChanged only when they
 * differ from the last value seen. lastValue starts null, so the first update always fires.
 * Equality compares onChanged by identity.
 */
package ui.layout

import locals.LocalConsumer
import locals.LocalReadScope

/**
 * Calls [onChanged] whenever the consumed insets read from the modifier locals change.
 */
class LocalChangeObserver(val onChanged: (Insets) -> Unit) : LocalConsumer {
    var lastValue: Insets? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalChangeObserver) return false
        return other.onChanged === onChanged
    }

    override fun hashCode(): Int = onChanged.hashCode()

    override fun onLocalsUpdated(scope: LocalReadScope) {
        val current = scope.read(InsetsLocals.consumedInsets) as Insets
        if (current != lastValue) {
            lastValue = current
            onChanged(current)
        }
    }
}
