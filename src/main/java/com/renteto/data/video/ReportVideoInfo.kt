/*
 * Report reason with id, text and description; index starts at -1 and unselected.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ReportVideoInfo(var id: String, var text: String, var desc: String) : Serializable {
    var index = -1
    var isSelected = false
}
