/*
 * Shows and hides one lazily created ProgressDialog on the main thread, whichever thread calls it.
 * loading records the requested state at once and posts the work. The posted code also checks the
 * latest recorded state, so a request that has since been reversed does nothing.
 */
package com.renteto.feature.widgets.dialog;

import app.work3.MainThreadHandler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ProgressDialogHelper {

    private ProgressDialog mProgressDialog;
    private boolean mIsLoading = false;
    /**
     * Weak, so the helper does not keep an Activity alive; once the context is collected, requests
     * do nothing.
     */
    private final WeakReference<Context> mContextRef;

    public ProgressDialogHelper(@NonNull Context context) {
        this.mContextRef = new WeakReference<>(context);
    }

    /**
     * Builds, shows and hides the dialog on the main thread.
     */
    private void showProgressDialog(boolean isLoading, boolean cancelable) {
        Context context = mContextRef.get();
        // Checked here and again in the posted code, because the activity can finish in between.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        MainThreadHandler.post(() -> {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            } else if (context == null) {
                return;
            }
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(cancelable);
            if (isLoading) {
                // mIsLoading is read when the task runs: if loading(true) is followed by
                // loading(false) before the task runs, the dialog stays hidden.
                if (!mProgressDialog.isShowing() && mIsLoading) {
                    mProgressDialog.show();
                }
            } else {
                if (mProgressDialog.isShowing() && !mIsLoading) {
                    try {
                        // Any error thrown by dismiss is ignored.
                        mProgressDialog.dismiss();
                    } catch (Throwable ignore) {
                    }
                }
            }
        });
    }

    public void dismiss() {
        // Hides the dialog without changing mIsLoading, so isLoading may still return true.
        MainThreadHandler.post(() -> {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        });
    }

    public boolean isLoading () {
        return mIsLoading;
    }

    public void loading(boolean isLoading) {
        // Not cancelable by default.
        this.loading(isLoading, false);
    }

    public void loading(boolean isLoading, boolean cancelable) {
        this.mIsLoading = isLoading;
        showProgressDialog(isLoading, cancelable);
    }
}
