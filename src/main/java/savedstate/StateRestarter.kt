/*
 * Sets up a lifecycle host for restoring state. attach may be called only while the owner's
 * lifecycle is still INITIALIZED, and only once. It runs the onAttach callback, then registers a
 * RestoreObserver on the owner's lifecycle.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.savedstate2.LifecycleHost
import app.telemetry.LifecycleCallbackTask
import observers.RestoreObserver
import ui.layout.ComposeUpdateFlags

class StateRestarter(
    private val owner: LifecycleHost,
    private val onAttach: LifecycleCallbackTask
) {
    private val registryHolder: ComposeUpdateFlags = ComposeUpdateFlags(5)

    private val components: MutableMap<Any, Any> = mutableMapOf()

    private var restored: Boolean = false
    private var attached: Boolean = false
    private var savedBundle: Bundle? = null
    private var restorable: Boolean = true

    fun attach() {
        check(owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        // The callback runs before the observer is added and before attached is set. So if it
        // throws, attached stays false.
        onAttach.invoke()
        owner.lifecycle.addObserver(RestoreObserver(this, 1))
        attached = true
    }
}
