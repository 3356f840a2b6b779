/*
 * Binds one string to a selection callback and passes it on each invoke.
 */
package app.tweaks

class StringClickAction(private val onSelect: (String) -> Unit, private val value: String) : Function0<Unit> {
    override fun invoke() {
        onSelect.invoke(value)
    }
}
