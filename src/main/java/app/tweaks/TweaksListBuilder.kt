/*
 * Fills a lazy list with one row per name from the model. The names are copied into a list first,
 * so the count, content types and rows all index the same data.
 */
package app.tweaks

import androidx.compose.foundation.lazy.LazyListScope

class TweaksListBuilder(
    private val model: JsonMapUtils,
    private val onSelect: (String) -> Unit
) {

    operator fun LazyListScope.invoke() {
        val items = model.names.toList()

        val itemCount = items.size

        val contentTypeSelector = ItemTypeSelector(NullKeySelector, items)
        val rowContent = ItemRowContent(items, onSelect)
        this.items(itemCount, null, contentTypeSelector) { index ->
            rowContent.run {
                this@items.invoke(index)
            }
        }
    }

}
