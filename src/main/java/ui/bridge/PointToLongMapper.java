/*
 * One-argument function that either forwards its argument to one of three feature calls or packs a
 * PointF's rounded coordinates into a single long wrapped in PackedPoint.
 */
package ui.bridge;

import app.news.routing.DeepLinkMatcher;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.audio.player.listener.AudioPodcastListener;
import com.renteto.feature.audio.player.listener.AudioPodcastListenerDelegate;
import com.renteto.feature.guide.NBRouter;
import com.renteto.feature.home.util.SearchUtilKt;

import android.graphics.PointF;

import kotlin.jvm.functions.Function1;

import unit.PackedPoint;

public final class PointToLongMapper
implements Function1 {
    /**
     * 0 to 2 pick a listed call; any other value packs a PointF.
     */
    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                return AudioPodcastListenerDelegate.notifyStarted((AudioPodcastListener) p0);
            }
            case 1: {
                return NBRouter.matchRoute((DeepLinkMatcher) p0);
            }
            case 2: {
                return SearchUtilKt.styleSearchText((NBUIFontTextView) p0);
            }
            default: {
                // Rounded x goes into the high 32 bits, rounded y into the low 32 bits.
                PointF offset = (PointF) p0;
                // The mask keeps a negative y from sign-extending over x: for (3.6, -1.2), x
                // rounds to 4 and y to -1, giving 0x00000004FFFFFFFF. Math.round maps NaN to 0 and
                // saturates values past the int range.
                long packed = (long) Math.round(offset.x) << 32 | Math.round(offset.y) & 0xffffffffL;
                return new PackedPoint(packed);
            }
        }
    }

    public PointToLongMapper(int n) {
        this.kind = n;
    }
}
