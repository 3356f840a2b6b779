/*
 * Holds a target and three arguments and, when run, casts them and passes them to one of two
 * static calls that kind selects. Kind 0 passes the target, a context, a string and a third object
 * in field order. Any other kind passes them to a view-based call in a reordered argument list.
 */
package app.dispatch3;

import android.content.Context;
import android.view.View;

import com.inmobi.media.f6_2;
import com.inmobi.media.m6_2;
import com.instabug.chat.model.f_2;
import com.instabug.chat.notification.a_2;
import com.instabug.library.ui.custom.CircularImageView;

// Zero-arg task that calls stored fields
public final class BoundCallTask implements Runnable {
    public final int kind;
    public final Object target, primary, secondary, tertiary;

    /**
     * Kind comes last here, after the four objects, so callers must order the arguments to match.
     */
    public BoundCallTask(Object target, Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                m6_2.a((m6_2) target, (Context) primary, (String) secondary, (f6_2) tertiary);
                break;
            default:
                // Here tertiary must be the View and secondary the CircularImageView; the argument
                // order differs from the field order.
                a_2.k((View) tertiary, (f_2) primary, (a_2) target, (CircularImageView) secondary);
                break;
        }
    }
}
