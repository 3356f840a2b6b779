/*
 * Contract for handing a URI to something outside a WebView, given a Context.
 */
package web.url;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface ExternalUriHandler {

    boolean open(@NonNull Context context, @NonNull Uri uri);

}
