/*
 * Wraps a no-argument callback as a Function0 that forwards every call.
 */
package app.tweaks

class ClickActionWrapper(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
