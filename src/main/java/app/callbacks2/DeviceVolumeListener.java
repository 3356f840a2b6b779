/*
 * Captures a volume and mute state at construction and, when invoked as a Settings2 listener,
 * reports both to the PlayerListener it receives.
 */
package app.callbacks2;

import app.settings.Settings2;

public final class DeviceVolumeListener implements Settings2.Listener {
    public final int volume;
    public final boolean muted;

    public DeviceVolumeListener(int volume, boolean isMuted) {
        this.volume = volume;
        this.muted = isMuted;
    }

    @Override // app.settings.Settings2.Listener
    public final void invoke(Object obj) {
        PlayerEngine.PlayerListener playerListener = (PlayerEngine.PlayerListener) obj;
        playerListener.onDeviceVolumeChanged(this.volume, this.muted);
    }
}
