package app.headers

/**
 * A case-insensitive multi-map of strings that takes more values (StringValuesBuilder).
 */
interface MutableStringValues {
    fun getValues(name: String): List<String>?

    fun appendValues(name: String, values: Iterable<String>)

    fun entries(): Set<Map.Entry<String, List<String>>>

    fun names(): Set<String>
}
