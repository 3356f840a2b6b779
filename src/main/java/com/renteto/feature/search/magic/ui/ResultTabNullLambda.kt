/*
 * Returns null for every in-range index, whatever the item holds; an out-of-range index still
 * throws from the list lookup.
 */
package com.renteto.feature.search.magic.ui

class ResultTabNullLambda : Function1<Int, Any?> {
    private val items: List<Any?>

    constructor(
        items: List<Any?>
    ) {
        this.items = items
    }

    override fun invoke(index: Int): Any? {
        items[index] // evaluate argument for side effects
        return null
    }
}
