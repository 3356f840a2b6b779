package com.renteto.feature.nia.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renteto.data.News
import com.renteto.feature.trendingtopic.data.TopicContent
import com.renteto.feature.trendingtopic.data.TopicReactionItem

/** A topic's content and, where the server made one, its sourced summary. */
@Keep
data class TopicResponse(
    val content: TopicContent? = null,
    val pplx: ResultPPLX? = null,
)

/** A sourced summary of a topic: its sections and the media behind them. */
@Keep
data class ResultPPLX(
    val sections: List<PPLXSection> = emptyList(),
    val sources: List<PPLXSource> = emptyList(),
    @SerializedName("source_number")
    val sourceNumber: Int = 0,
)

@Keep
data class TopicRelatedDocsResponse(
    @SerializedName("related_docs")
    val relatedDocList: List<News> = emptyList(),
)

@Keep
data class TopicReactionsResponse(
    val list: List<TopicReactionItem> = emptyList(),
)
