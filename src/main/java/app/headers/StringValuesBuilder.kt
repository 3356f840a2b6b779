/*
 * Collects values per name in a case-insensitive sorted map, creating each name's list on first
 * use. Subclasses can watch new names and values through the two empty hooks.
 */
package app.headers

import java.util.Collections
import java.util.TreeMap

open class StringValuesBuilder(
    size: Int,
) : MutableStringValues {

    val values: MutableMap<String, MutableList<String>> = TreeMap(String.CASE_INSENSITIVE_ORDER)



    override fun getValues(name: String): List<String>? = values[name]


    override fun appendValues(name: String, values: Iterable<String>) {
        // The list is created before the loop, so an empty iterable still leaves the name present
        // with no values.
        val list = getOrCreateValues(name)
        for (item in values) {
            onValueAdded(item)
            list.add(item)
        }
    }

    public fun appendValue(name: String, value: String) {
        // Unlike appendValues, this fires the value hook before the name hook when the name is
        // new.
        onValueAdded(value)
        val list = getOrCreateValues(name)
        list.add(value)
    }

    public fun appendAll(stringValues: StringValues) {
        stringValues.forEach { name, values ->
            appendValues(name, values)
        }
    }

    public fun clear() {
        values.clear()
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> = Collections.unmodifiableSet(values.entries)

    fun getOrCreateValues(name : String) : MutableList<String> {
        return values.getOrPut(name) {
            ArrayList<String>().also { onNameAdded(name) }
        }
    }
    open fun onNameAdded(name: String) {
    }


    open fun onValueAdded(value: String) {
    }

    /**
     * Returns null for a missing name or an empty list.
     */
    fun getFirstValue(name: String): String? = getValues(name)?.firstOrNull()

    override fun names(): Set<String> = values.keys

}
