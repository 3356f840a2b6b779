/*
 * Stores keyed state for saved-state support and keeps it in step with any MutableStateFlow
 * registered under the same key; HandleSavedStateProvider reads state when saving.
 */
package app.savedstate

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.savedstate.SavedStateRegistry

class StateHandle(
  initialState: Map<String, Any>
) {
  val state: LinkedHashMap<String, Any?> = LinkedHashMap(initialState)

  val providers: LinkedHashMap<String, SavedStateRegistry.SavedStateProvider> = linkedMapOf()

  val stateFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = linkedMapOf()

  val savedFlows: LinkedHashMap<String, MutableStateFlow<Any?>> = linkedMapOf()

  val provider: HandleSavedStateProvider = HandleSavedStateProvider(this)

  /**
   * Writes the map first, then pushes the value into the matching flow in stateFlows and in
   * savedFlows; keys with no registered flow only update the map.
   */
  fun setValue(value: Any?, key: String) {
    state[key] = value

    val flow = stateFlows[key]
    flow?.value = value

    val savedFlow = savedFlows[key]

    savedFlow?.value = value
  }
}
