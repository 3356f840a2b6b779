/*
 * Appends a hoverable element bound to the given interaction source to the modifier chain.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class e_2 {
    public static androidx.compose.ui.g_2 a(androidx.compose.ui.g_2 modifier, MutableInteractionSource interactionSource) {
        return modifier.m(new HoverableElement(interactionSource));
    }
}
