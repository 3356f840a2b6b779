package app.voice.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Label color for the given state; the input phase passed in is not used. */
fun TextFieldColorProvider(
    colors: TextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
): @Composable (InputPhase) -> Color = {
    colors.labelColor(enabled, isError, interactionSource).value
}
