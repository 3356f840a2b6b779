/*
 * One-argument function that either forwards its argument to AudioPodcastListenerDelegate or
 * NBRouter, or packs a PointF into a long with negative coordinates clamped, wrapped in
 * ClampedPackedPoint.
 */
package ui.bridge;

import app.news.routing.DeepLinkMatcher;

import com.renteto.feature.audio.player.listener.AudioPodcastListener;
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate;
import com.renteto.feature.guide.NBRouter;

import android.graphics.PointF;

import kotlin.jvm.functions.Function1;

import unit.ClampedPackedPoint;

public final class PointToOffsetMapper
implements Function1 {
    /**
     * 0 and 1 pick a listed call; any other value packs a PointF.
     */
    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                return AudioPodcastListenerDelegate.notifyStopped((AudioPodcastListener) p0);
            }
            case 1: {
                return NBRouter.matchFallbackRoute((DeepLinkMatcher) p0);
            }
            default: {
                // Negative coordinates are clamped to zero before packing x (high) and y (low).
                PointF offset = (PointF) p0;
                int x = Math.round(offset.x);
                if (x < 0) {
                    x = 0;
                }
                int y = Math.round(offset.y);
                if (y < 0) {
                    y = 0;
                }
                // For (-2.4, 5.5), x rounds to -2 and clamps to 0 while y rounds to 6, so the
                // packed value is 6; since both halves are non-negative, the high 32 bits always
                // hold x alone.
                return new ClampedPackedPoint(y & 0xffffffffL | (long) x << 32);
            }
        }
    }

    public PointToOffsetMapper(int n) {
        this.kind = n;
    }
}
