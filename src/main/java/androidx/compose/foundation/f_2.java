/*
 * Holds a composition local built from a value provider, and attaches an indication to a modifier.
 * What happens depends on the indication: null adds nothing, a NodeIndication becomes a direct
 * element, and any other kind goes through a composed factory. c_2.a calls this for indications
 * that are not node-based.
 */
package androidx.compose.foundation;

import app.scroll.ValueProvider;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.ui.PointerInputModifiers;

import runtime.ComposeSetter;
import runtime.LocalValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.interaction.ClickIndication;
import app.interaction.IndicationModifierFactory;
import app.interaction.NodeIndication;

public final class f_2 {
    @NotNull
    public static final LocalValue a = new LocalValue(ComposeSetter.DEFAULT, new ValueProvider(3));

    @NotNull
    public static final androidx.compose.ui.g_2 a(@NotNull androidx.compose.ui.g_2 modifier, @NotNull MutableInteractionSource interactionSource, @Nullable ClickIndication indication) {
        // A null indication returns the caller's modifier object itself.
        if (indication == null) {
            return modifier;
        }
        // Node-based indications become an element that is appended directly.
        if (indication instanceof NodeIndication) {
            return modifier.m(new IndicationModifierElement(interactionSource, (NodeIndication) indication));
        }
        // Other indications are handed to androidx.compose.ui.e_2.a with a factory, rather than
        // appended directly.
        return androidx.compose.ui.e_2.a(modifier, PointerInputModifiers.DEFAULT, new IndicationModifierFactory(indication, interactionSource));
    }
}
