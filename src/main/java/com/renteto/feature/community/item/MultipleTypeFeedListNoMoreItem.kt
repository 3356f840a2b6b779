/*
 * Draws the end-of-feed row of a staggered feed grid through NoMoreItem, callable like a function
 * as MultipleTypeFeedListNoMoreItem(scope).
 */
package com.renteto.feature.community.item

import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope

import com.renteto.feature.community.item.basicItem.NoMoreItem

object MultipleTypeFeedListNoMoreItem {

    
    
    @Composable
    operator fun invoke(
        scope: LazyStaggeredGridItemScope
    ) {
        NoMoreItem()
    }

}
