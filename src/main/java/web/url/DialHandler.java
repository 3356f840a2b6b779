/*
 * Opens a URI in the dialer through an ACTION_DIAL intent and returns true once the activity has
 * been started.
 */
package web.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class DialHandler implements ExternalUriHandler {

    @Override
    public boolean open(@NonNull Context context, @NonNull Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        return true;
    }

}
