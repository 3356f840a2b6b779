package app.headers

/**
 * An immutable case-insensitive read-only multi-map of strings
 */
public interface StringValues {
    /**
     * Checks if the map is empty
     * @return `true` if empty, `false` otherwise
     */
    public val isEmpty: Boolean

    /**
     * A case-insensitive set of unique header names
     * @return the set of header names
     */
    public fun names(): Set<String>

    /**
     * Returns all values assigned to the [name] single header
     * @return a list of values or `null` if no header [name] found
     */
    public fun getValues(name: String): List<String>?


    /**
     * Iterates over each name-value pair of headers where the same header name can appear multiple times
     */
    public fun forEach(body: (String, List<String>) -> Unit) {
        // By default this walks entries(), so any copy or wrapping done there happens on every
        // call. ReadOnlyStringValues overrides it to iterate its own map directly.
        entries().forEach { body(it.key, it.value) }
    }

    /**
     * Flag that implementations compare in equality checks
     */
    public val isReadOnly: Boolean

    /**
     * All name-values pairs as a read-only set
     */
    public fun entries(): Set<Map.Entry<String, List<String>>>

    /**
     * Returns the first value assigned to [name], or `null` if there is none
     */
    public fun get(name: String): String?
}
