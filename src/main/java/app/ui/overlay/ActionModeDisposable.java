/*
 * Disposes an effect tied to an AdLoadHost: on dispose it lets go of the host's pending image
 * request and closes any open action mode. Setting the host's actionMode to null afterwards makes
 * later invalidate calls on that host do nothing.
 */
package app.ui.overlay;

import android.view.ActionMode;

import callbacks.WhiteCheckBitmapCallback;

import androidx.compose.runtime.DisposableEffectResult;
import requests.RequestBuilder;

public final class ActionModeDisposable implements DisposableEffectResult {
    public final AdLoadHost host;

    public ActionModeDisposable(AdLoadHost host) {
        this.host = host;
    }

    @Override
    public void dispose() {
        AdLoadHost host = this.host;
        RequestBuilder requestBuilder = host.requestBuilder;
        WhiteCheckBitmapCallback callback = requestBuilder.callback;
        // The callback is optional, so it is released only when one is set. The builder is cleared
        // either way.
        if (callback != null) {
            callback.release();
        }
        requestBuilder.clear();
        ActionMode actionMode = host.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        // The field is reset even when no mode was open, so dispose can be called more than once
        // without harm.
        host.actionMode = null;
    }
}
