/*
 * Builds the top bar's reset action. A fixed-width box that fills the bar's height holds a centred
 * "Reset" label, and tapping anywhere in the box calls the reset callback. The label has a fixed
 * height, and its text is measured at its own height within that space.
 */
package app.tweaks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class TopBarActionsContent(private val onReset: () -> Unit) {

    @Composable
    operator fun RowScope.invoke() {
        Box(
            modifier = Modifier.width(85.dp)
                .fillMaxHeight(1f)
                .clickable(onClick = remember(onReset) { { onReset() } }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "Reset",
                modifier = Modifier.fillMaxWidth(1f).height(16.dp).wrapContentHeight(),
                color = Color(0xFF017EF9),
                fontWeight = FontWeight.Medium
            )
        }
    }

}
