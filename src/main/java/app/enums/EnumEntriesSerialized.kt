/*
 * Keeps only the enum class when serialized, and on deserialization rebuilds the entries list from
 * that class's current constants.
 */
package app.enums

import java.io.Serializable

class EnumEntriesSerialized<T: Enum<T>>(entries: Array<T>): Serializable {
    private val elementType = entries.javaClass.componentType!! as Class<T>

    private fun readResolve(): Any = createEnumEntries(elementType.enumConstants)

    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = 0L
    }
}
