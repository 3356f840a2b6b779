package com.renteto.android.compo.viewgroup.framelayout.snackbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.renteto.infra.ui.AppSessionTracker;

import appcontext.AppContextHolder;

/**
 * Shows the app's short messages as a snackbar over the current activity (or the given parent),
 * optionally with an action; durations are Snackbar's LENGTH_ values (-1 short, 0 long, -2
 * indefinite). Without a resumed activity the message is shown as a toast.
 */
public final class SnackbarHelper {

    public enum Type {
        NONE,
        INFO,
        SUCCESS,
        WARNING,
        ERROR
    }

    /** Runs when a snackbar goes away without its action being tapped. */
    public interface ActionListener {
        void onAction();
    }

    private SnackbarHelper() {
    }

    public static void show(@StringRes int messageRes) {
        show(AppContextHolder.appContext.getString(messageRes));
    }

    public static void show(CharSequence message) {
        show(message, null, null);
    }

    public static void show(CharSequence message, CharSequence actionText, View.OnClickListener actionClickListener) {
        show(Type.NONE, message, actionText, actionClickListener, null, Snackbar.LENGTH_SHORT);
    }

    public static void showError(@StringRes int messageRes) {
        showError(AppContextHolder.appContext.getString(messageRes));
    }

    public static void showError(CharSequence message) {
        show(Type.ERROR, message, null, null, null, Snackbar.LENGTH_SHORT);
    }

    public static void showSuccess(@StringRes int messageRes) {
        show(Type.SUCCESS, AppContextHolder.appContext.getString(messageRes), null, null, null, Snackbar.LENGTH_SHORT);
    }

    /**
     * Shows message with an action (such as undo); dismissListener runs when the snackbar is gone
     * without the action having been tapped.
     */
    public static void showWithAction(CharSequence message, CharSequence actionText, View.OnClickListener actionClickListener,
                                      ActionListener dismissListener, int duration) {
        show(Type.NONE, message, actionText, actionClickListener, dismissListener, duration);
    }

    public static void show(Type type, CharSequence message, CharSequence actionText, View.OnClickListener actionClickListener,
                            ActionListener dismissListener, int duration) {
        Activity activity = AppSessionTracker.InstanceHolder.instance.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            // No screen to attach to: the message still reaches the user, the action is dropped
            // and the snackbar counts as dismissed.
            if (message != null) {
                Toast.makeText(AppContextHolder.appContext, message, Toast.LENGTH_SHORT).show();
            }
            if (dismissListener != null) {
                dismissListener.onAction();
            }
            return;
        }
        show(activity.findViewById(android.R.id.content), type, message, actionText, actionClickListener, dismissListener, duration);
    }

    public static void show(ViewGroup parent, Type type, CharSequence message, CharSequence actionText,
                            View.OnClickListener actionClickListener, ActionListener dismissListener, int duration) {
        show((View) parent, type, message, actionText, actionClickListener, dismissListener, duration);
    }

    private static void show(View parent, Type type, CharSequence message, CharSequence actionText,
                             View.OnClickListener actionClickListener, ActionListener dismissListener, int duration) {
        Snackbar snackbar = Snackbar.make(parent, message == null ? "" : message, duration);
        if (actionText != null) {
            snackbar.setAction(actionText, actionClickListener != null ? actionClickListener : v -> { });
        }
        if (dismissListener != null) {
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    if (event != DISMISS_EVENT_ACTION) {
                        dismissListener.onAction();
                    }
                }
            });
        }
        snackbar.show();
    }
}
