/*
 * Forwards each accepted value to a replaceable listener, and throws NullPointerException while no
 * listener is set.
 */
package app.dispatch4

import androidx.core.util.Consumer

class SettableConsumer<T> : Consumer<T> {
    var listener: Consumer<T>? = null

    override fun accept(t: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(t)
    }
}
