/*
 * A menu item listener that turns a TextClassification's intent into an immutable PendingIntent
 * and sends it. From API 34 the send allows a background activity start.
 */
package app.ui.overlay;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

import java.util.Objects;

public final class TextClassificationClickListener implements MenuItem.OnMenuItemClickListener {
    public final Context context;
    public final TextClassification classification;

    public TextClassificationClickListener(Context context, TextClassification classification) {
        this.context = context;
        this.classification = classification;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            TextClassification classification = this.classification;
            String text = classification.getText();
            // Identical text gives identical request codes, so with FLAG_UPDATE_CURRENT a matching
            // earlier PendingIntent is updated instead of duplicated. Null text uses 0.
            int requestCode = text != null ? text.hashCode() : 0;
            Intent intent = classification.getIntent();
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this.context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    // A cancelled intent on this path is caught and does not propagate, so the
                    // menu still reports the click as handled.
                    pendingIntent.send(
                            ActivityOptionsUtil
                                    .setBackgroundStartAllowed(
                                            ActivityOptions.makeBasic()
                                    )
                                    .toBundle()
                    );
                } catch (PendingIntent.CanceledException e) {
                    Objects.toString(pendingIntent);
                    e.toString();
                }
            } else {
                // A CanceledException from this plain send is not caught here. It is rethrown
                // through the helper below.
                pendingIntent.send();
            }
            // Returning true consumes the click on both SDK paths, unless an exception escapes
            // first.
            return true;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
