/*
 * Restores and saves the state held in a SavedStateCore, nested in the owner's Bundle under one
 * fixed key. performRestore may run only once, before the owner reaches STARTED, and it attaches
 * the registry first if needed. performSave then writes the restored entries together with each
 * provider's current state.
 */
package app.savedstate2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import bundleutils.BundleFactory
import savedstatecore.SavedStateCore

class SavedStateController(val registry: SavedStateCore) {

    val legacyProviders = LegacyProviders(registry)

    fun performAttach() {
        registry.performAttach()
    }

    fun performRestore(bundle: Bundle?) {
        if (!registry.attached) {
            registry.performAttach()
        }
        val lifecycle = registry.owner.lifecycle
        // Both checks throw IllegalStateException, so restore is allowed once and only while the
        // owner is below STARTED.
        kotlin.check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        kotlin.check(!registry.restored) {
            "SavedStateRegistry was already restored."
        }
        var restoredState: Bundle? = null
        // A null bundle, or one without the key, leaves restoredState null but still marks the
        // registry restored.
        if (bundle != null) {
            if (bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                restoredState = BundleAccess.requireBundle(
                    bundle,
                    "androidx.lifecycle.BundlableSavedStateRegistry.key"
                )
            }
        }
        registry.restoredState = restoredState
        registry.restored = true
    }

    /**
     * Merges the restored state with the state of every registered provider
     * and stores the result in [outBundle] under a single key.
     */
    fun performSave(outBundle: Bundle) {
        val bundle = BundleFactory.bundleOf()
        // Restored entries go in first, so a provider saving under the same key overwrites the old
        // value. Keys with no current provider are carried over.
        registry.restoredState?.let { bundle.putAll(it) }
        synchronized(registry.lock) {
            for ((key, provider) in registry.providers) {
                bundle.putBundle(key, provider.saveState())
            }
        }
        // An empty result writes nothing, so a later restore from outBundle finds no key and
        // leaves restoredState null.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

}
