/*
 * Serializable survey with its questions and a default title.
 */
package com.renteto.feature.nia.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NiaSurvey(
    val surveyId: String,
    val questions: List<SurveyItem>,
    val title: String = "Help us improve"
): Serializable
