package camera;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import quirks.DeviceQuirkRegistry;

/**
 * Quirk check for surface ordering in camera session configuration.
 */
public final class SurfaceOrderQuirks {
    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderQuirks() {
        // True when the device registry has a SurfaceOrderQuirk; read once at construction.
        this.hasSurfaceOrderQuirk =
            (DeviceQuirkRegistry.QUIRKS.get(SurfaceOrderQuirk.class) != null);
    }
}
