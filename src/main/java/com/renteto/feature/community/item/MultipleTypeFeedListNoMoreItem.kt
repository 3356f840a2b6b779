package com.renteto.feature.community.item

import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.LazyItemScope

import com.renteto.feature.community.item.basicItem.NoMoreItem

object MultipleTypeFeedListNoMoreItem {

    
    
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The output does not depend on scope; every call renders the same end-of-list row.
        NoMoreItem()
    }

}
