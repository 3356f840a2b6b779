/*
 * Wraps two platform calls: turning on identity sharing for broadcast options and returning the
 * setter's result, and building a grapheme cluster segment finder from text and a styled paint.
 */
package app.platform;

import android.app.BroadcastOptions;
import android.text.GraphemeClusterSegmentFinder;

import paint.StyledTextPaint;

public final class PlatformCompatHelpers {

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence text, StyledTextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }
}
