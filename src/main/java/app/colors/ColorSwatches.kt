/*
 * Holds fixed Compose content lambdas as values in a singleton object, so they can be passed to
 * any parameter that takes a composable. The title, icon and placeholder take no receiver. The
 * colour-name labels, the opacity label and the spacer extend LazyItemScope, so they can only be
 * invoked from within a lazy list item. Each label draws one fixed English string with 8dp start
 * padding in the theme's bodyLarge style. Nothing here holds state, and each lambda is created
 * once, when the object is first accessed.
 */
package app.colors

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renteto.R

object ColorSwatches {
    /**
     * The title text is a literal rather than a string resource, so it does not follow the device
     * locale.
     */
    val colorsTitle: @Composable () -> Unit = {
        Text(text = "Colors")
    }

    /**
     * The colors_icon drawable is loaded through painterResource, which must run during
     * composition, so the Icon is wrapped in a lambda.
     */
    val colorsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.colors_icon),
            contentDescription = ""
        )
    }

    /**
     * Every label below repeats this padding and style, so a change to one must be made to each.
     */
    val red: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Red",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val orange: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Orange",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val yellow: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Yellow",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val blue: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Blue",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val green: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Green",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val grey: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Grey",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val magenta: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Magenta",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val purple: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Purple",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val sapphire: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Sapphire",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    val skyBlue: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Sky Blue",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Opacity uses the same label layout as the colour names.
     */
    val opacity: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Opacity",
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
    }

    /**
     * Takes the full item width and a fixed 60dp height and draws nothing, so it only adds
     * vertical space.
     */
    val spacerBlock: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(60.dp))
    }

    /**
     * Emits nothing, for a composable parameter that needs a value but should show no content.
     */
    val placeholder: @Composable () -> Unit = {
        // do nothing
    }
}
