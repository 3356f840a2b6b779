package app.ads;

import android.content.Context;
import android.hardware.camera2.CameraDevice;

import com.google.android.gms.ads.query.QueryInfo;
import com.instabug.chat.ChatPlugin;
import com.renteto.data.News;
import com.renteto.feature.profile.v1.HistoryListFragment;

import app.ads2.PrebidAdLoader;
import camera.CameraCallbacks;

/**
 * Runs one of five callbacks by kind, casting first and second to match. Any kind above 3 handles
 * a news history item.
 */
public final class CallbackRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the query string from the QueryInfo to the waiting callback.
                String query = ((QueryInfo) this.second).getQuery();
                ((PrebidAdLoader.Callback2) this.first).onResult(query);
                return;
            case 1:
                CameraCallbacks.Forwarder forwarder = (CameraCallbacks.Forwarder) this.first;
                // Kind 1 forwards the closed camera device to the wrapped delegate.
                forwarder.delegate.onClosed((CameraDevice) this.second);
                return;
            case 2:
                ChatPlugin.d((ChatPlugin) this.first, (Context) this.second);
                return;
            case 3:
                com.instabug.library.sessionreplay.monitoring.A_2.i((com.instabug.library.internal.filestore.n_2) this.first, (com.instabug.library.sessionreplay.monitoring.A_2) this.second);
                return;
            default:
                HistoryListFragment.handleNewsItem((News) this.first, (HistoryListFragment) this.second);
                return;
        }
    }
}
