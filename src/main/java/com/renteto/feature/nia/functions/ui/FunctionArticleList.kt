/*
 * Renders a vertical list of news cards from loosely typed maps, one card per map, each followed
 * by a 12dp gap.
 */
package com.renteto.feature.nia.functions.ui

import androidx.annotation.Keep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renteto.feature.nia.ui.components.NewsCard
import com.renteto.feature.nia.ui.components.Space

@Keep
@Composable
fun ArticleCards(articles: List<Map<String, String>>) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        // A missing title or source becomes an empty string, while image and date may pass through
        // as null.
        articles.forEach { item ->
            NewsCard(
                item["title"] ?: "",
                item["image"],
                (item["source"] ?: ""),
                item["date"],
                if (item["doc_id"] != null) {
                    "dalnelin://launch?docid=${item["doc_id"]}"
                } else {
                    // A present doc_id always wins and becomes an in-app launch link; otherwise
                    // the raw url is used, which may itself be null.
                    item["url"]
                }
            )

            Space(12.dp)
        }
    }
}
