/*
 * Sorts session output configurations so preview surfaces come first and media codec surfaces come
 * last, by mapping each surface's container class to a rank and subtracting the two ranks.
 */
package camera;

import cameracore.PreviewUseCase;

import cameraimpl.SessionConfiguration;

import android.media.MediaCodec;

import java.util.Comparator;

/**
 * Orders output configurations by the container class of their surface:
 * {@link PreviewUseCase} first, {@link MediaCodec} last, all others in between.
 */
public final class SurfaceOrderComparator implements Comparator {
    public final SurfaceOrderQuirks quirks;

    public SurfaceOrderComparator(SurfaceOrderQuirks quirks) {
        this.quirks = quirks;
    }

    @Override
    public final int compare(Object first, Object second) {
        SessionConfiguration.OutputConfig surfaceConfig = (SessionConfiguration.OutputConfig) first;
        SessionConfiguration.OutputConfig surfaceConfig2 = (SessionConfiguration.OutputConfig) second;
        this.quirks.getClass();
        Class containerClass = surfaceConfig.getSurface().containerClass;
        int order2 = 1;
        // Ranks are PreviewUseCase 0, MediaCodec 2 and anything else 1; e.g. preview against
        // MediaCodec gives 0 - 2 = -2, so results stay within -2..2 and equal ranks compare as 0.
        int order = containerClass == MediaCodec.class ? 2 : containerClass == PreviewUseCase.class ? 0 : 1;
        Class containerClass2 = surfaceConfig2.getSurface().containerClass;
        if (containerClass2 == MediaCodec.class) {
            order2 = 2;
        } else if (containerClass2 == PreviewUseCase.class) {
            order2 = 0;
        }
        return order - order2;
    }
}
