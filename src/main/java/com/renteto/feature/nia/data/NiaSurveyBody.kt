/*
 * Serializable submission payload. Gson writes userId and surveyId as user_id and survey_id, and
 * action defaults to "submit".
 */
package com.renteto.feature.nia.data

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class NiaSurveyBody(
    val action: String = "submit",
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("survey_id")
    val surveyId: String,
    val questions: List<SurveyItem>
): Serializable
