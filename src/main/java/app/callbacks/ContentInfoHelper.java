/*
 * Creates a ContentInfo builder from clip data and the given source value.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoHelper {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }
}
