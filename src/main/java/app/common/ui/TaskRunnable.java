/*
 * Runs one deferred action chosen by kind; any kind other than 0 does nothing when run.
 */
package app.common.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.renteto.ParticleApplication;

/**
 * Shows a toast (kind 0): payload is the text and intArg the duration.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final int intArg;

    public TaskRunnable(Object payload, int intArg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.intArg = intArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String message = (String) this.payload;
                // intArg goes straight to Toast as the duration, so it is expected to be
                // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                int duration = this.intArg;
                // The application context is used, so the toast does not depend on a live
                // activity.
                Context applicationContext = ParticleApplication.instance.getApplicationContext();
                try {
                    Toast toast = Toast.makeText(applicationContext, message, duration);
                    toast.setText(message);
                    // bottom, horizontally centered
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    return;
                } catch (Exception unused) {
                    // Any failure creating or showing the toast is swallowed, and the caller gets
                    // no error.
                    return;
                }
        }
    }
}
