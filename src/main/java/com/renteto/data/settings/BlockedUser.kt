/*
 * Nullable fields describing one blocked user: profile id, nickname, profile, media id.
 */
package com.renteto.data.settings

import androidx.annotation.Keep

@Keep
data class BlockedUser(
    var profile_id: String?,
    var nickname: String?,
    var profile: String?,
    var media_id: String?
)
