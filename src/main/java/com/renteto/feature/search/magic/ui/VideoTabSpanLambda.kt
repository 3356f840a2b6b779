/*
 * Turns an index into the item span by passing the grid scope, the index and items[index] to span.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class VideoTabSpanLambda(
    private val span: Function3<LazyGridItemSpanScope, Int, Any?, GridItemSpan>,
    private val items: List<Any?>?
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // items must be non-null here, or the !! throws NullPointerException.
        return span.invoke(
            scope,
            index,
            items!![index]
        )
    }
}
