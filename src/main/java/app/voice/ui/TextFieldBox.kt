/*
 * Holds the arguments of one TextField1 call so that the call can be replayed: when its scope is
 * recomposed, invoke receives the composer and a flags number and calls TextField1 again with the
 * stored values.
 */
package app.voice.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/** Calls [TextField1] again with the same arguments when its scope is recomposed. */
class TextFieldBox(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val state: DialogProperties,
    val content: @Composable () -> Unit,
    val modifierChangedFlags: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The stored flags are passed with bit 0x1 set, through updateChangedFlags, instead of the
        // incoming p2 value.
        TextField1(onClick, modifier, state, content, composer, updateChangedFlags(modifierChangedFlags or 0x1))
        // Unit is returned to meet the (Any?, Any?) -> Any signature.
        return Unit
    }
}
