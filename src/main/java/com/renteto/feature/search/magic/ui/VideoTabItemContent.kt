/*
 * Renders one cell of the video-tab grid: the index picks a News item, and only native-video items
 * draw a card, with a checked flag looked up by the item's docid.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.renteto.data.News
import com.renteto.infra.ui.CheckedViewStateKt
import com.renteto.infra.ui.StringItemStore

class VideoTabItemContent(
    private val items: List<News>,
    private val checkedViewState: StringItemStore
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        renderItem(scope, index, composer, changed)
    }

    @Composable
    fun renderItem(
        `$receiver`: LazyGridItemScope, index: Int,
        `$composer`: Composer, `$changed`: Int
    ) {
        val item: News = items[index]

        // Any other content type leaves the cell empty, and an out-of-range index throws before
        // this check.
        if (item.contentType === News.ContentType.NATIVE_VIDEO) {
            SearchNativeVideoCard(
                item,
                CheckedViewStateKt.isChecked(checkedViewState, item.docid)
            )
        }
    }

}
