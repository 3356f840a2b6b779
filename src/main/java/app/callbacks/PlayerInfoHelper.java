/*
 * Two unrelated static setters: one puts the fixed player name "AndroidXMedia3" on a
 * PlaybackMetrics builder and returns it, the other sets extras on a ContentInfo builder.
 */
package app.callbacks;

import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.ContentInfo;

public final class PlayerInfoHelper {
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
