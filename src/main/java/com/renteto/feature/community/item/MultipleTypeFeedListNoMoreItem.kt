package com.renteto.feature.community.item

import androidx.compose.runtime.Composable

import K0.o_2

import com.renteto.feature.community.item.basicItem.NoMoreItem

object MultipleTypeFeedListNoMoreItem {

    
    
    @Composable
    operator fun invoke(
        scope: o_2
    ) {
        // The output does not depend on scope; every call renders the same end-of-list row.
        NoMoreItem()
    }

}
