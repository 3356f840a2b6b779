/*
 * Draws the loading row of a staggered feed grid through LoadingItem, callable like a function as
 * MultipleTypeFeedListLoadingItem(scope).
 */
package com.renteto.feature.community.item

import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope

import com.renteto.feature.community.item.basicItem.LoadingItem

object MultipleTypeFeedListLoadingItem {

    
    
    @Composable
    operator fun invoke(
        scope: LazyStaggeredGridItemScope
    ) {
        LoadingItem()
    }

}
