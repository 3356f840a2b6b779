/*
 * Key function that returns null for every item, whatever its value.
 */
package app.tweaks

object NullKeySelector : Function1<String, Any?> {
    override fun invoke(item: String): Any? {
        return null
    }
}
