/*
 * Binds one hint string to a string callback, turning it into a no-argument click handler.
 */
package com.renteto.feature.nia.ui.components

class SearchHintItemClick(
    private val onClick: (String) -> Unit,
    private val item: String,
) : () -> Unit {

    override fun invoke() {
        onItemClick()
    }

    fun onItemClick() {
        onClick(item)
    }
}
