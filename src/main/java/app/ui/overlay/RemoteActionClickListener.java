/*
 * A menu item listener that fires a RemoteAction's PendingIntent when the item is clicked. From
 * API 34 it sends with options that allow a background activity start. Older versions use a plain
 * send.
 */
package app.ui.overlay;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

import java.util.Objects;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {

    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            PendingIntent intent = action.getActionIntent();
            // The background-start setter exists only from API 34, so older devices take the plain
            // send branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    // On this path a cancelled intent is caught below and not rethrown, so the
                    // click still returns true.
                    intent.send(
                            ActivityOptionsUtil
                                    .setBackgroundStartAllowed(ActivityOptions.makeBasic())
                                    .toBundle());
                } catch (PendingIntent.CanceledException e) {
                    Objects.toString(intent);
                    e.toString();
                }
            } else {
                // Here a CanceledException is not caught locally. It reaches the outer catch and
                // is rethrown unchecked.
                intent.send();
            }
            return true;
        } catch (Throwable t) {
            // The helper's declared return type lets the compiler see this line as a throw, while
            // the original exception itself propagates.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
