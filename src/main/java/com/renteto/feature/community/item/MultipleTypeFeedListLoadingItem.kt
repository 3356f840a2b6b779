package com.renteto.feature.community.item

import androidx.compose.runtime.Composable

import androidx.compose.foundation.lazy.LazyItemScope

import com.renteto.feature.community.item.basicItem.LoadingItem

object MultipleTypeFeedListLoadingItem {

    
    
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The output does not depend on scope; every call renders the same loading row.
        LoadingItem()
    }

}
