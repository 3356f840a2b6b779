/*
 * White, elevated top app bar that combines the shared title, a back button bound to onBack and a
 * reset action bound to onReset. New wrappers are built each time the slots compose.
 */
package app.tweaks

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class TweaksTopBar(
    private val onBack: () -> Unit,
    private val onReset: () -> Unit
) {

    @Composable
    operator fun invoke() {
        TopAppBar(
            title = TweaksComposables.titleLambda,
            navigationIcon = { NavigationIconContent(onBack).invoke() },
            actions = { TopBarActionsContent(onReset).run { this@TopAppBar.invoke() } },
            backgroundColor = Color.White,
            elevation = 4.dp
        )
    }

}
