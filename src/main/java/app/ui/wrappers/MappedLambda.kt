/*
 * Acts as a one-argument function with two bodies chosen by kind: kind 0 applies a batch of edit
 * commands to a text field, and any other kind registers a saveable entry under a key.
 */
package app.ui.wrappers

import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextInputSession
import app.saveable.RegistryDisposeResult
import app.saveable.RegistryEntry
import app.saveable.StateHolderImpl
import kotlin.jvm.internal.Ref

/** Function that dispatches to one of two lambda bodies by [kind]. */
class MappedLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val session = (third as Ref.ObjectRef<TextInputSession?>).element
            @Suppress("UNCHECKED_CAST")
            val newValue = (first as EditProcessor).apply(p1 as List<Nothing>)
            session?.updateState(null, newValue)
            (second as ValueChangeCallback).invoke(newValue)
            Unit
        }

        else -> {
            val knownJsonBuilder = first as StateHolderImpl
            val key = second
            val lookupObjectMap = knownJsonBuilder.registries
            // A second registration under the same key throws before the map is touched.
            if (lookupObjectMap.contains(key)) {
                throw IllegalArgumentException("Key $key was used multiple times ")
            }
            // Saved state for the key is dropped once the entry takes over.
            knownJsonBuilder.savedStates.remove(key)
            val emptyObjectMap = knownJsonBuilder.registries
            val entry = third as RegistryEntry
            emptyObjectMap[key] = entry
            RegistryDisposeResult(knownJsonBuilder, key, entry)
        }
    }
}
