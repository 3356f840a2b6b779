/*
 * A Dialog that shows the app's progress layout on a transparent window; the extra constructors
 * only add cancel settings.
 */
package com.renteto.feature.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.R;

public class ProgressDialog extends Dialog {

    public ProgressDialog(@NonNull Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public ProgressDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context);
        // The cancel settings are applied after the full setup; the listener may be null.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // Inflated with no parent, so the layout's root params are not resolved against a
        // container.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        setContentView(loadingView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
