/*
 * Holds composable lambdas as fields of one object, so each is built once and reused rather than
 * recreated on every composition. Most are lazy-list item bodies adding a 12dp Space; others
 * render a trending topic, a tinted send icon and a colored Spacer.
 */
package com.renteto.feature.nia.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R

internal object ComposableSingletons {
    val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        Space(12.dp)
    }

    /**
     * The index is ignored, so every item looks the same; remember keeps one empty click lambda
     * per item across recompositions.
     */
    val lambda2: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        NiaTrendingTopic(Modifier, "topic title", "", remember { {} })
        Space(12.dp)
    }

    val lambda3: @Composable (LazyItemScope.() -> Unit) = {
        Space(12.dp)
    }

    val lambda4: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.nbui_ic_send),
            contentDescription = "Send",
            tint = colorResource(R.color.nbui_white)
        )
    }

    val lambda5: @Composable (LazyItemScope.() -> Unit) = {
        Space(12.dp)
    }

    /**
     * Background comes before padding, so the color fills the whole area that the 16dp padding on
     * each side gives this Spacer.
     */
    val lambda6: @Composable (() -> Unit) = {
        Spacer(Modifier.background(colorResource(R.color.ump_white_40), RectangleShape).padding(16.dp))
    }
}
