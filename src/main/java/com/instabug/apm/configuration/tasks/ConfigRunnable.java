/*
 * Runs one of three bundled tasks, chosen by kind, with the three stored objects as arguments.
 * Kind 0 notifies a feature-availability callback, kind 1 writes a bitmap, and any other value
 * sends a request through a RequestDispatcher.
 */
package com.instabug.apm.configuration.tasks;

import android.content.Context;
import android.graphics.Bitmap;

import com.instabug.library.util.BitmapUtils;

import dispatch.RequestDispatcher;
import dispatch.ResponseCallback;

public final class ConfigRunnable implements Runnable {
    // selects which of the bundled tasks run() performs
    public final int kind;
    /**
     * The type of source, payload and extra depends on kind; run() casts them, so a mismatched
     * object throws ClassCastException when the task runs.
     */
    public final Object source;
    public final Object payload;
    public final Object extra;

    public ConfigRunnable(Object source, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FeatureAvailabilityChecker.notifyCallback((FeatureAvailabilityCallback) source, (String) payload, (String) extra);
                return;
            case 1:
                BitmapUtils.writeBitmap((Context) source, (Bitmap) payload, (BitmapUtils.OnSaveBitmapCallback) extra);
                return;
            // Any kind other than 0 or 1, for example 2 or -1, reaches this branch: source
            // supplies the code and data, payload is the dispatcher, and extra receives the
            // response.
            default:
                final RequestDispatcher.DispatchRequest request = (RequestDispatcher.DispatchRequest) source;
                ((RequestDispatcher) payload).dispatch(request.code, request.data, (ResponseCallback) extra);
                return;
        }
    }
}
