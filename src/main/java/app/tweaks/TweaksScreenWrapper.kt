/*
 * Stores the model and three callbacks and hands them to TweaksScreen when composed.
 */
package app.tweaks

import androidx.compose.runtime.Composable

class TweaksScreenWrapper(
    private val model: JsonMapUtils,
    private val onSelect: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onReset: () -> Unit,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        TweaksScreen(model, onSelect, onBack, onReset)
    }

}
