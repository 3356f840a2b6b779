/*
 * Opens a URI through an ACTION_SENDTO intent and returns true once the activity has been started.
 */
package web.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class SendToHandler implements ExternalUriHandler {

    @Override
    public boolean open(@NonNull Context context, @NonNull Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
        return true;
    }

}
