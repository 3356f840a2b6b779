package app.ads;

import android.view.KeyEvent;

import com.instabug.library.model.common.Session;
import com.renteto.data.card.NativeAdCard;

import app.media.session.LegacySession;
import app.media.session.MediaKeyHandler;
import app.media.session.SessionStub;
import crash.SessionTask;
import remote.SessionManager;

/**
 * Runs one of three tasks by kind, and first, second and third change type with it.
 */
public final class SessionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SessionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            PrebidCallback prebidCallback = (PrebidCallback) this.first;
            // Kind 0 clears the controller's syncing state and the pending timeout for the card.
            PrebidController.clearSyncingAndTimeout(prebidCallback.controller, (NativeAdCard) this.second, (PrebidTimeoutRunnable2) this.third);
        } else if (i == 1) {
            MediaKeyHandler.PendingKey pendingKey = (MediaKeyHandler.PendingKey) this.first;
            MediaKeyHandler keyHandler = pendingKey.outer;
            SessionStub.Controller controller = (SessionStub.Controller) this.second;
            // A media key goes straight to the handler when it can serve this controller.
            // Otherwise it is dispatched to the legacy session for the remote user.
            if (keyHandler.canHandle(controller)) {
                keyHandler.handleKeyEvent((KeyEvent) this.third, false);
            } else {
                SessionManager.RemoteUser remoteUser = controller.remoteUser;
                LegacySession session = keyHandler.session;
                session.dispatch(1, new SessionTask(session), remoteUser);
            }
            // The pending task is cleared on both paths.
            pendingKey.task = null;
        } else {
            com.instabug.apm.appflow.c_2.b((com.instabug.apm.appflow.c_2) this.first, (Session) this.second, (Session) this.third);
        }
    }
}
