package app.common.ui;

import android.content.Context;
import android.widget.Toast;

import com.renteto.ParticleApplication;

import app.bridge.AudioFocusHelper;
import logging.Logs;
import media.PlaybackAttributes;

/**
 * One Runnable covering two jobs chosen by kind: 0 shows a toast, and any other kind handles an
 * audio focus change.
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
                // For kind 0, payload must be a String and intArg is the Toast duration.
                String message = (String) this.payload;
                int duration = this.intArg;
                // Uses the application context, so this runs without needing an Activity.
                Context applicationContext = ParticleApplication.instance.getApplicationContext();
                // Any failure to show the toast is ignored.
                try {
                    Toast toast = Toast.makeText(applicationContext, message, duration);
                    toast.setText(message);
                    // bottom, horizontally centered
                    toast.setGravity(81, 0, 0);
                    toast.show();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                // For other kinds, payload must be a FocusListener and intArg is the focus change
                // code.
                AudioFocusHelper.FocusListener listener = (AudioFocusHelper.FocusListener) this.payload;
                AudioFocusHelper focusHelper = listener.outer;
                // -3: transient loss that may duck, -2: transient loss, -1: loss, 1: gain
                int focusChange = this.intArg;
                // Codes -3 and -2 fall through to the transient-loss handling below.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange == -1) {
                        focusHelper.applyPlayerCommand(-1);
                        // On a permanent loss the player is commanded first and focus is then
                        // given up.
                        focusHelper.releaseFocus();
                        return;
                    } else if (focusChange != 1) {
                        Logs.warn("Unknown focus change type: ", focusChange);
                        return;
                    } else {
                        // The focus state is set before the player is resumed.
                        focusHelper.setFocusState(1);
                        focusHelper.applyPlayerCommand(1);
                        return;
                    }
                }
                // On -3, the player keeps going in state 3 unless the content type is 1.
                if (focusChange != -2) {
                    PlaybackAttributes attributes = focusHelper.attributes;
                    if (!(attributes != null && attributes.contentType == 1)) {
                        focusHelper.setFocusState(3);
                        return;
                    }
                }
                // Reached on -2, or on -3 when the content type is 1: the player is commanded with
                // 0 and the state becomes 2.
                focusHelper.applyPlayerCommand(0);
                focusHelper.setFocusState(2);
                return;
        }
    }
}
