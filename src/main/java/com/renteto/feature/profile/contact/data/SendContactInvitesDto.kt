/*
 * Wraps the per-invite status entries found under the JSON key "results".
 */
package com.renteto.feature.profile.contact.data

import com.google.gson.annotations.SerializedName

data class SendContactInvitesDto(
    @SerializedName("results") val results: List<SendInviteStatusDto>
)
