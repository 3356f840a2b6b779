package com.renteto.data.community

import androidx.annotation.Keep

import java.io.Serializable

import wb.b_2

/**
 * documents is nullable, so callers must handle null separately from an empty list.
 */
@Keep
data class CommunityDetail(
    @b_2("code")
    val code: Int,
    @b_2("documents")
    val documents: List<CommunityData>?
) : Serializable
