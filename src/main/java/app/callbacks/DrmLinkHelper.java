/*
 * Static wrappers: one sets the DRM type on a PlaybackMetrics builder, the other sets the link URI
 * on a ContentInfo builder.
 */
package app.callbacks;

import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;

public final class DrmLinkHelper {
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
