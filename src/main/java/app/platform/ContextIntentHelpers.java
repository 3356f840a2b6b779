/*
 * Holds two small static helpers: one casts an untyped object to SegmentFinder, and the other
 * sends a broadcast with no receiver permission and the given options bundle.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SegmentFinder;

public final class ContextIntentHelpers {

    public static SegmentFinder asSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
