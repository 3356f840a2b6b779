package ui.layout

import locals.LocalConsumer
import locals.LocalKey
import locals.LocalProvider
import locals.LocalReadScope
import runtime.SnapshotState
import runtime.StateFactory

/**
 * Provides the consumed insets of the ancestors combined with the insets of [paddingValues].
 * The value is refreshed whenever the modifier locals update.
 */
class PaddingValuesModifier(var paddingValues: PaddingSpec) : LocalConsumer, LocalProvider {
    /**
     * Holds zero insets until the first locals update supplies the ancestors' consumed insets.
     */
    val valueState: SnapshotState<Insets> = StateFactory.create(FixedInsets(0))

    /**
     * Equality and hash depend only on paddingValues, so modifiers with equal padding compare
     * equal even though each holds its own state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingValuesModifier) return false
        return other.paddingValues == paddingValues
    }

    override fun hashCode(): Int = paddingValues.hashCode()

    override val key: LocalKey
        get() = InsetsLocals.consumedInsets

    override val value: Insets
        get() = valueState.value

    override fun onLocalsUpdated(scope: LocalReadScope) {
        val consumed = scope.read(InsetsLocals.consumedInsets) as Insets
        valueState.value = CombinedInsets(PaddingValuesInsets(paddingValues), consumed)
    }
}
