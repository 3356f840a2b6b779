/*
 * Stamps a fixed player version string onto a PlaybackMetrics builder and returns that same
 * builder.
 */
package app.callbacks;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.0-alpha01");
    }
}
