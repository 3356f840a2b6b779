/*
 * Keeps entry accessors keyed by mime type value in insertion order, and each accessor bundles a
 * schema kind, value source, restriction and factory.
 */
package customdata

import query.ValueSource
import schema.Schema

class CustomDataRegistry {
    @JvmField
    val entries: LinkedHashMap<String, EntryAccessor<Any, Any, Any, Any>> = LinkedHashMap()

    /**
     * An unknown key throws CustomDataException instead of returning null.
     */
    fun getEntry(mimeTypeValue: String): EntryAccessor<Any, Any, Any, Any> {
        return this.entries.get(mimeTypeValue)
            ?: throw CustomDataException("Missing custom data entry for $mimeTypeValue", null)
    }

    interface EntryAccessor<F, C, E, I> {
        val schema: Schema.Kind
        val values: ValueSource<F>
        val restriction: AdParams
        val factory: PlaybackToggleButton<F, C, I>
    }
}
