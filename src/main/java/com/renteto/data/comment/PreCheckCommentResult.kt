package com.renteto.data.comment

import androidx.annotation.Keep

/**
 * The answer of interact/pre-check-comment: the server's check of the comment text in data.
 */
@Keep
class PreCheckCommentResult {
    var data: MachineCheckResult? = null
}
