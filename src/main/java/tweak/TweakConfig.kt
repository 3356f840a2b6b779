/*
 * Describes one tweak by location, name and default, plus ordered labelled values.
 */
package tweak

data class TweakConfig(
    val category: String,
    val collection: String,
    val tweakName: String,
    val default: Any,
) {
    val values = LinkedHashMap<Int, String>()
}
