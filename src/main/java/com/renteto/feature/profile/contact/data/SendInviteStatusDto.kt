/*
 * Gson model for one invite's result: the contact hash and whether its invitation went out.
 */
package com.renteto.feature.profile.contact.data

import com.google.gson.annotations.SerializedName

data class SendInviteStatusDto(
    @SerializedName("hash")
    val hash: String,
    @SerializedName("invitation_sent")
    val invitation_sent: Boolean,
)
