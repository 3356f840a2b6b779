package com.renteto.feature.devmode.data

import android.content.Context

/**
 * A row that opens page when set, else runs openFunc with the context.
 */
data class JumpItemData(
    val title: String,
    val page: Class<*>? = null,
    val openFunc: ((Context) -> Unit)? = null,
    val desc: String? = null
): DevItemData
