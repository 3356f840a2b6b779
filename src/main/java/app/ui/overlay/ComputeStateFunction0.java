/*
 * A zero-argument function that yields a value resolved from the owner's current layout, placed in
 * root coordinates.
 */
package app.ui.overlay;

import androidx.compose.ui.layout.LayoutCoordinates;

import compose.StreamResolver;

import kotlin.jvm.functions.Function0;

public final class ComputeStateFunction0 implements Function0 {
    public final AdLoadHost owner;
    public final StreamResolver source;

    public ComputeStateFunction0(AdLoadHost owner, StreamResolver source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // The coordinates are read fresh on each call, so the result follows the latest layout.
        LayoutCoordinates coordinates = owner.coordinatesProvider.invoke();
        // Offset 0L packs x=0f and y=0f, so localToRoot gives the root position of the local
        // origin, and the resolved value is shifted by that amount.
        return source.resolveStream(coordinates).translate(coordinates.localToRoot(0L));
    }
}
