package com.renteto.feature.search.keyword.data

import wb.b_2

data class QuerySuggestion(
    @b_2("queries")
    val queries: List<Topic>?,
    @b_2("impid")
    val impid: String?,
)
