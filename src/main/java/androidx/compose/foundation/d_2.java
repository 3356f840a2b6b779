/*
 * Adds a focusable element bound to the interaction source when enabled. When disabled, it appends
 * the base companion modifier instead, so no focus element is added.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class d_2 {
    @NotNull
    public static final androidx.compose.ui.g_2 a(@NotNull androidx.compose.ui.g_2 modifier, boolean enabled, @Nullable MutableInteractionSource interactionSource) {
        return modifier.m(enabled ? new FocusableElement(interactionSource) : androidx.compose.ui.g_2.a_2.a);
    }
}
