/*
 * Back button for the top bar: a tap invokes the back callback, and the icon comes from the shared
 * navigation-icon lambda.
 */
package app.tweaks

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class NavigationIconContent(private val onBack: () -> Unit) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = remember(onBack) { ClickActionWrapper(onBack) },
            content = TweaksComposables.navIconLambda
        )
    }

}
