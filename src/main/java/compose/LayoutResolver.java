/*
 * Contract for turning layout coordinates into bounds or a long-packed offset, with access to the
 * resolver's own state.
 */
package compose;

import geometry.Bounds;

import androidx.compose.ui.layout.LayoutCoordinates;

import state.ResolverState;

import org.jetbrains.annotations.NotNull;

/**
 * Maps layout coordinates to bounds and packed offsets.
 */
public interface LayoutResolver {

    @NotNull
    ResolverState getState();

    long resolveOffset(@NotNull LayoutCoordinates coordinates);

    @NotNull
    Bounds resolveBounds(@NotNull LayoutCoordinates coordinates);
}
