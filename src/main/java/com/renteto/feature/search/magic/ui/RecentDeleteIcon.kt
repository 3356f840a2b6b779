/*
 * Draws one fixed icon, tinted in the secondary grey with 4dp padding. It takes no parameters and
 * has no click handling, and accessibility services read its raw content description string.
 */
package com.renteto.feature.search.magic.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R

@Composable
fun RecentDeleteIcon() {
    Icon(
        painter = painterResource(id = R.drawable.nb_side_header_edit_subscribes),
        contentDescription = "recent_delete",
        modifier = Modifier.padding(4.dp),
        tint = colorResource(id = R.color.nb_grey_60_text_secondary),
    )
}
