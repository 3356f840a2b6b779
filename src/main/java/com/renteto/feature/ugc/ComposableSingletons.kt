/*
 * Holds reusable composable lambdas: one shows the short-post detail navigation host, the other
 * draws a horizontal divider with 16 dp padding on every side.
 */
package com.renteto.feature.ugc

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    object UGCShortPostDetailActivityKt {
        internal val lambda_1: @Composable () -> Unit = {
            UGCShortPostDetailNavHost()
        }
    }

    object UGCShortPostDetailScreenKt {
        /**
         * The LazyItemScope receiver means this lambda can only be invoked as item content inside
         * a lazy list.
         */
        internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
            HorizontalDivider(
                modifier = Modifier.padding(16.0.dp)
            )
        }
    }


}
