/*
 * Renders one row of a search-results tab in a lazy list: the row index picks a News item and its
 * content type picks the card. News and video-module cards get a checked flag looked up by the
 * item's docid, source cards get the impression id stored for this tab's type, and any other
 * content type draws nothing.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.renteto.data.News
import com.renteto.feature.search.magic.viewmodel.MagicSearchViewModel
import com.renteto.infra.ui.CheckedViewStateKt
import com.renteto.infra.ui.StringItemStore

class ResultTabItemContent(
    private val items: List<News>,
    private val viewModel: MagicSearchViewModel,
    private val checkedViewState: StringItemStore,
    private val type: String
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        renderItem(scope, index, composer, changed)
    }

    @Composable
    fun renderItem(
        `$receiver`: LazyItemScope, index: Int,
        `$composer`: Composer, `$changed`: Int
    ) {
        // index must be within items, or the lookup throws IndexOutOfBoundsException.
        val item: News = items[index]

        when (item.contentType) {
            News.ContentType.NEWS -> {
                SearchNewsCard(
                    item,
                    viewModel.lastQuery,
                    CheckedViewStateKt.isChecked(checkedViewState, item.docid)
                )
            }

            News.ContentType.VIDEO_MODULE -> {
                SearchVideoModuleCard(
                    item,
                    viewModel.lastQuery,
                    CheckedViewStateKt.isChecked(checkedViewState, item.docid)
                )
            }

            News.ContentType.SOURCE -> {
                SearchSourceCard(
                    item,
                    viewModel.lastQuery,
                    viewModel.impressionIdMap.get(type) as String?
                )
            }

            else -> {}
        }
    }

}
