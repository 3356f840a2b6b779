package com.renteto.feature.nia.ui.components

class ItemPlaceholderLambda(
    private val items: List<*>,
) : (Int) -> Any? {

    /**
     * Returns null for every index, yet still throws if the index is out of range.
     */
    override fun invoke(index: Int): Any? {
        // No content type is used; the item is only looked up
        items[index]
        return null
    }
}
