package app.tweaks

// Content type of the list item at the given index.
class ItemTypeSelector(private val keyFn: Function1<String, Any?>, private val items: List<String>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items; the lazy list only asks for indices below its item
        // count.
        return keyFn.invoke(items[index])
    }
}
