/*
 * Single-flag result where valid defaults to false until it is set.
 */
package com.renteto.data.video

import androidx.annotation.Keep

@Keep
class IsInviteCodeResult {
    var valid: Boolean = false
}
