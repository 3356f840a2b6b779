/*
 * Wraps a key function so a lazy list can compute each key from its index and that index's item.
 */
package com.renteto.feature.nia.ui.components

class ItemKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key.invoke(index, item)
    }
}
