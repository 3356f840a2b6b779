/*
 * Provides a reusable composable lambda that draws the left chevron drawable, using its resource
 * name as the content description.
 */
package app.abtest.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renteto.R

val chevronLeftIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_nbui_chevron_left_line),
        contentDescription = "ic_nbui_chevron_left_line"
    )
}
