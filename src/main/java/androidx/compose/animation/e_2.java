/*
 * Clips a modifier to its bounds and then appends a size-animation element that uses a spring
 * spec; it also holds one packed long constant.
 */
package androidx.compose.animation;

import androidx.compose.ui.g_2;

import anim.AnimationSpecs;
import app.draw.ClipModifiers;
import app.unit.PackedOffsetValue;

public final class e_2 {
    // Two 32-bit values packed into one long.
    public static final long a = ((-2147483648L) & 4294967295L) | ((-2147483648L) << 32);

    public static g_2 a(g_2 modifier) {
        // The offset value packs 1 into the high 32-bit half and 1 into the low half. Clipping is
        // placed ahead of the size element in the chain.
        return ClipModifiers.clipToBounds(modifier).m(new SizeAnimationModifierElement(AnimationSpecs.spring(400.0f, new PackedOffsetValue(((1L << 32) & 4294967296L) | (1 & 4294967295L)), 1), null));
    }
}
