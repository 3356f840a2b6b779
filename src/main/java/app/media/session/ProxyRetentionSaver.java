/*
 * Pairs a target object with a boolean for two unrelated uses. target must be a MediaItem when
 * this is used as a session call, and a Context when it is used as a success listener.
 */
package app.media.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import app.rx.Single;
import androidx.media3.common.MediaItem;

public final class ProxyRetentionSaver implements SessionStub.SessionCall, OnSuccessListener {

    public final Object target;
    public final boolean enabled;

    public ProxyRetentionSaver(Object obj, boolean z) {
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public Object call(SessionImpl sessionImpl, Session.ControllerInfo controllerInfo, int i) {
        boolean z = this.enabled;
        // When enabled, the single item is set with index -1 and the fixed position constant.
        // Otherwise the player's current index and position are kept.
        return sessionImpl.setMediaItems(controllerInfo, Single.of((MediaItem) this.target), z ? -1 : sessionImpl.player.getCurrentIndex(), z ? -9223372036854775807L : sessionImpl.player.getCurrentPosition());
    }

    @Override
    public void onSuccess(Object obj) {
        // The flag is stored under proxy_retention. apply writes to disk asynchronously, so a
        // failure to persist is not reported here.
        SharedPreferences.Editor edit = com.google.firebase.messaging.B_2.a((Context) this.target).edit();
        edit.putBoolean("proxy_retention", this.enabled);
        edit.apply();
    }
}
