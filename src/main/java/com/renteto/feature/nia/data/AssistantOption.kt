package com.renteto.feature.nia.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One option the assistant offers (a suggested question, a follow-up action, an inbox briefing);
 * intent says which, params carries what the option shows or opens.
 */
@Keep
data class AssistantOption(
    val text: String = "",
    val intent: String = "",
    @SerializedName("action_type")
    val actionType: String = "",
    val type: String = "",
    val meta: String? = null,
    val params: AssistantOptionParams? = null,
)

@Keep
data class AssistantOptionParams(
    val content: String? = null,
    val date: String? = null,
    val image: String? = null,
    @SerializedName("topic_id")
    val topicId: String? = null,
)

/** How the assistant presents itself: its icon, welcome messages and the title over its options. */
@Keep
data class AssistantProfile(
    val icon: String? = null,
    @SerializedName("welcome_message")
    val welcomeMessage: String? = null,
    @SerializedName("nia_welcome_message")
    val niaWelcomeMessage: String? = null,
    @SerializedName("options_title")
    val optionsTitle: String? = null,
)

/** The answer of the options call: the assistant's profile and the options for the asked source. */
@Keep
data class AssistantOptionsResponse(
    @SerializedName("assistant_profile")
    val assistantProfile: AssistantProfile? = null,
    val options: List<AssistantOption> = emptyList(),
)
