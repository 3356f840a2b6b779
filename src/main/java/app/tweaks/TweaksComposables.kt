/*
 * Holds the shared title and navigation-icon composables as stored lambdas, so the top bar and
 * back button pass the same instances on each composition instead of new lambdas.
 */
package app.tweaks

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.renteto.R

object TweaksComposables {
    val titleLambda: @Composable () -> Unit = { TitleComposable.invoke() }

    object TitleComposable {
        @Composable
        operator fun invoke() {
            Text(
                text = "Tweaks",
                fontSize = 16.sp
            )
        }
    }

    val navIconLambda: @Composable () -> Unit = { NavIconComposable.invoke() }

    object NavIconComposable {
        @Composable
        operator fun invoke() {
            // The content description is the drawable's resource name itself.
            Icon(painter = painterResource(R.drawable.ic_nbui_chevron_left_line), contentDescription = "" + "ic_nbui_chevron_left_line")
        }
    }

}
