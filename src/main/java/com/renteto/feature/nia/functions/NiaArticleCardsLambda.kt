/*
 * Provides a Compose lambda that reads an "articles" list from tool parameters and shows it as
 * article cards. The callback argument is accepted but not used.
 */
package com.renteto.feature.nia.functions

import androidx.compose.runtime.Composable
import com.renteto.feature.nia.functions.ui.ArticleCards
import callback.ToolCallback

object NiaArticleCardsLambda {
    private val lambda: @Composable (Map<String, Any?>, ToolCallback?) -> Unit =
        { params: Map<String, Any?>, listener: ToolCallback? ->
            val articles = params["articles"]
            if (articles is List<*>) {
                // Items that are not maps are dropped. Within a map, only String-to-String pairs
                // survive, so {"title":"A","rank":3} becomes {"title":"A"}.
                val parsed = articles.mapNotNull { article ->
                    if (article is Map<*, *>) {
                        article.entries
                            .filter { (k, v) -> k is String && v is String }
                            .associate { (k, v) -> k as String to v as String }
                    } else null
                }
                // This runs whenever "articles" is a list, even if no items survive parsing.
                ArticleCards(parsed)
            }
        }

    public fun getLambda(): @Composable (Map<String, Any?>, ToolCallback?) -> Unit {
        return lambda
    }

}
