/*
 * Builds the saved-state Bundle for a StateHandle. It first writes current savedFlows values and
 * each registered provider's saved Bundle back into the handle's state, then packs every state
 * entry into one Bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

class HandleSavedStateProvider(
  val handle: StateHandle
): SavedStateRegistry.SavedStateProvider {
  override fun saveState(): Bundle {
    for ((key, flow) in handle.savedFlows.toMap()) {
      handle.setValue(flow.value, key)
    }

    for ((key, provider) in handle.providers.toMap()) {
      handle.setValue(provider.saveState(), key)
    }

    val vararg = handle.state.map { Pair(it.key, it.value) }
      .toTypedArray()

    return bundleOf(*vararg)
  }
}
