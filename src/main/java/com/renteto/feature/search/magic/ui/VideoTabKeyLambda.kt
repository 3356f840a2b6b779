/*
 * Adapts an index-and-item key function to index-only form by passing items[index]; an
 * out-of-range index throws.
 */
package com.renteto.feature.search.magic.ui

class VideoTabKeyLambda : Function1<Int, Any?> {
    private val key: Function2<Int, Any?, Any?>
    private val items: List<Any?>

    constructor(key: Function2<Int, Any?, Any?>, items: List<Any?>) {
        this.key = key
        this.items = items
    }

    override fun invoke(index: Int): Any? {
        return key(Integer.valueOf(index), items[index])
    }
}
