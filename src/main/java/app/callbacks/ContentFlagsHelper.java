/*
 * Sets flags on a ContentInfo builder through one static call.
 */
package app.callbacks;

import android.view.ContentInfo;

public final class ContentFlagsHelper {
    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
