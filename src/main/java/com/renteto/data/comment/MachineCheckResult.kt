package com.renteto.data.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's check of a comment's text before it is posted: whether it is rejected, and why.
 */
@Keep
class MachineCheckResult {

    var reject = false

    @SerializedName("reject_reason")
    var rejectReason: String? = null

}
