package com.renteto.feature.nia.data

import androidx.annotation.Keep
import java.io.Serializable

/** One question of an assistant survey: its choices and, once the user picked one, the answer. */
@Keep
data class SurveyItem(
    val question: String,
    val options: List<String> = emptyList(),
    val answer: String? = null,
) : Serializable
