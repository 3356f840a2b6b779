package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Receiver ties this to grid item scope so it can fill a cell.
 */
@Composable
fun LazyGridItemScope.ResultsEmptyItem() {
    // Renders nothing; the item only occupies a slot.
}
