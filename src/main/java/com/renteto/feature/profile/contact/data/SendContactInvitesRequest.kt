/*
 * Gson request body pairing an optional email template with the invites to send; @Keep stops code
 * shrinking from renaming its fields.
 */
package com.renteto.feature.profile.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendContactInvitesRequest(
    @SerializedName("email_template")
    val email_template: String?,
    @SerializedName("email_contents")
    val email_contents: List<EmailInviteDto>,
)
