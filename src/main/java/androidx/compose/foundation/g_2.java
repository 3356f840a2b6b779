/*
 * Builds a scrolling container. It first clips the content along the scroll axis, then appends one
 * ScrollingContainerElement that carries the state, orientation, fling settings, event bus and
 * overscroll options.
 */
package androidx.compose.foundation;

import app.scroll.FlingBehavior;
import app.scroll.FlingDecay;
import app.scroll.Orientation;
import app.scroll.ScrollableState;

import app.flow.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.interaction.HorizontalClipShape;
import app.interaction.OverscrollEffect;
import app.interaction.ScrollClipShapes;
import app.interaction.VerticalClipShape;

import app.draw.ClipModifiers;

public final class g_2 {
    @NotNull
    public static final androidx.compose.ui.g_2 a(@NotNull androidx.compose.ui.g_2 modifier, @NotNull ScrollableState scrollableState, @NotNull Orientation orientation, boolean enabled, boolean reverseDirection, @Nullable FlingBehavior flingBehavior, @Nullable EventBus eventBus, boolean useOverscroll, @Nullable OverscrollEffect overscrollEffect, @Nullable FlingDecay flingDecay) {
        float maxElevation = ScrollClipShapes.MAX_ELEVATION;
        // Vertical selects the vertical clip shape, and any other orientation selects the
        // horizontal one. The clip comes ahead of the container element. The element's constructor
        // takes these arguments in a different order from this method's parameters, so they must
        // be matched by name, not by position.
        return modifier.m(orientation == Orientation.Vertical ? ClipModifiers.clip(androidx.compose.ui.g_2.a_2.a, VerticalClipShape.INSTANCE) : ClipModifiers.clip(androidx.compose.ui.g_2.a_2.a, HorizontalClipShape.INSTANCE)).m(new ScrollingContainerElement(flingDecay, flingBehavior, orientation, scrollableState, eventBus, overscrollEffect, enabled, reverseDirection, useOverscroll));
    }
}
