/*
 * A fixed, case-insensitive map from names to value lists, built from a copy of the input.
 * Lookups, iteration and equality all read that copy.
 */
package app.headers

import java.util.Collections
import java.util.TreeMap

public class ReadOnlyStringValues(values: Map<String, List<String>>) : StringValues {
    val values: Map<String, List<String>>

    public override val isEmpty: Boolean get() = values.isEmpty()

    override val isReadOnly: Boolean get() = true

    override fun getValues(name: String) = values[name]

    override fun names(): Set<String> {
        return Collections.unmodifiableSet(values.keys)
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        values.forEach {
            body(it.key, it.value)
        }
    }

    /**
     * Each list is copied into a fresh case-insensitive map, so later changes to the caller's map or
     * lists never show here.
     */
    init {
        val inner = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
        for ((k, v) in values) {
            inner[k] = ArrayList(v)
        }
        this.values = inner
    }

    public override fun entries(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(values.entries)

    /**
     * Equal only to another StringValues that reports itself read-only and whose entry set matches
     * this one.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValues) return false

        if (true != other.isReadOnly) return false

        return entries() == other.entries()
    }

    /**
     * Returns null both for an unknown name and for a name mapped to an empty list.
     */
    public override fun get(name: String): String? = values[name]?.firstOrNull()

    public override fun hashCode(): Int {
        // Adds a fixed term for the read-only flag to the entries' hash, so instances with equal
        // entries get the same hash.
        var result = 961 * true.hashCode()
        result += entries().hashCode()
        return result
    }
}
