/*
 * Widget news items, which Gson builds through NewsListDeserializer instead of matching field
 * names.
 */
package com.renteto.feature.appwidget.service.bean

import com.renteto.data.News
import java.io.Serializable
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(NewsListDeserializer::class)
data class NewsList(var news: List<News>) : Serializable
