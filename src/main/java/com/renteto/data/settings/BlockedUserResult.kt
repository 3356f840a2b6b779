/*
 * A page of BlockedUser entries; hasMore is nullable, and nextIndex defaults to 0.
 */
package com.renteto.data.settings

import androidx.annotation.Keep

@Keep
data class BlockedUserResult(var hasMore: Boolean?, var list: List<BlockedUser>, var nextIndex: Int = 0)
