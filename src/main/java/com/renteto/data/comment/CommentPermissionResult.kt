/*
 * Gson-mapped answer on whether commenting is allowed, defaulting to allowed. reason is read by
 * its field name.
 */
package com.renteto.data.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommentPermissionResult {

    @SerializedName("allow_comment")
    var allowComment = true
    var reason: String? = null

}
