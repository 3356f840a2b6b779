/*
 * Implements CameraStateProvider by forwarding every call to one CameraDelegate. It keeps no state
 * of its own.
 */
package camera.core;

import capture.CameraStateProvider;

import cameraimpl.BannerTimeoutTask;
import cameraimpl.CameraDelegate;

import callbacks.StateCallbacks;

import androidx.annotation.NonNull;

public final class CameraStateWrapper implements CameraStateProvider {
    public final CameraDelegate delegate;

    public CameraStateWrapper(@NonNull CameraDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setCallback(@NonNull StateCallbacks.Callback callback) {
        this.delegate.setCallback(callback);
    }

    @NonNull
    @Override
    public final BannerTimeoutTask getState() {
        return this.delegate.getState();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }
}
