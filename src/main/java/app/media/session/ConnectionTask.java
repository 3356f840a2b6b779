/*
 * Packs four arguments and a type code into one Runnable so that three different jobs can be
 * posted the same way. Type 0 completes a controller's connection to a session: the session must
 * accept, the controller is registered, and an initial state bundle goes back through the
 * callback, with a disconnect notice on every early exit. Type 1 submits a capture configuration
 * and resolves a future. Any other type forwards its four values to Task.Companion.e.
 */
package app.media.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

import java.util.Map;

import camera.RequestProcessor;
import capture.CaptureConfig;
import app.rx.Single;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Player;
import app.auth.ViewInflater;
import androidx.media3.common.util.Log;

public final class ConnectionTask implements Runnable {

    // Selects which of the bundled tasks runs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ConnectionTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                Session.ControllerInfo controllerInfo = (Session.ControllerInfo) this.second;
                SessionImpl sessionImpl = (SessionImpl) this.third;
                ICallback callback = (ICallback) this.fourth;
                SessionStub stub = (SessionStub) this.first;
                ImageSizeCache<IBinder> imageSizeCache = stub.connections;
                boolean connected = false;
                try {
                    // The controller leaves the pending set first, so it is removed even when the
                    // session is released or the request is refused.
                    stub.pendingControllers.remove(controllerInfo);
                    // Returning here still runs the finally block, which sends the controller
                    // onDisconnected.
                    if (sessionImpl.isReleased()) {
                        return;
                    }
                    SessionStub.CallbackHolder callbackHolder = (SessionStub.CallbackHolder) controllerInfo.controllerCallback;
                    ViewInflater.checkNotNull(callbackHolder);
                    IBinder asBinder = callbackHolder.callback.asBinder();
                    Session.ConnectionResult result = sessionImpl.onConnect(controllerInfo);
                    if (!result.isAccepted) {
                        return;
                    }
                    // A repeated request is only logged, and add is still called with the new
                    // binder and commands.
                    if (imageSizeCache.contains(controllerInfo)) {
                        Log.w("ConnectionTask", "Controller " + controllerInfo + " has sent connection request multiple times");
                    }
                    imageSizeCache.add(asBinder, controllerInfo, result.sessionCommands, result.playerCommands);
                    // If add leaves no connection for this controller, the request is dropped and
                    // the controller gets the disconnect notice.
                    ControllerConnection connection = imageSizeCache.getConnection(controllerInfo);
                    if (connection == null) {
                        Log.w("ConnectionTask", "Ignoring connection request from unknown controller info");
                        return;
                    }
                    InteractionMode interactionMode = sessionImpl.player;
                    PlayerSnapshot snapshot = stub.createSnapshot(interactionMode.getPlayerState());
                    Single<LayoutEntry> layout = result.layout;
                    // A result without its own layout falls back to the session's default layout.
                    Single single = layout == null ? sessionImpl.defaultLayout : layout;
                    SessionCommands sessionCommands = result.sessionCommands;
                    Player.Commands playerCommands = result.playerCommands;
                    Player.Commands availableCommands = interactionMode.getAvailableCommands();
                    Bundle bundle = new Bundle(sessionImpl.stateHolder.state.extras);
                    ButtonClickHandler buttonClickHandler = new ButtonClickHandler(stub, single, sessionCommands, playerCommands, availableCommands, bundle, sessionImpl.sessionExtras, snapshot);
                    // The released check runs again just before sending. If the session is
                    // released by then, nothing is sent and the controller is disconnected
                    // instead.
                    if (sessionImpl.isReleased()) {
                        return;
                    }
                    try {
                        // The reply is encoded for the controller's interface version and tagged
                        // with the connection's next sequence number. A RemoteException leaves
                        // connected false, so the finally block sends the disconnect notice.
                        callback.onConnected(connection.nextSequence(), buttonClickHandler.toBundle(controllerInfo.interfaceVersion));
                        connected = true;
                    } catch (RemoteException ignored) {
                    }
                    // The connected hook runs only when the send succeeded and the session has
                    // notifyConnected set.
                    if (connected && sessionImpl.notifyConnected) {
                        SessionImpl.onConnected(controllerInfo);
                    }
                } finally {
                    // The controller is told it was refused unless the connection went through.
                    if (!connected) {
                        // A failure to deliver the disconnect notice is ignored too.
                        try {
                            callback.onDisconnected();
                        } catch (RemoteException ignored) {
                        }
                    }
                }
                return;
            }
            case 1: {
                CaptureConfig config = (CaptureConfig) this.second;
                Map map = (Map) this.third;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.fourth;
                RequestProcessor processor = (RequestProcessor) this.first;
                try {
                    // On success the future resolves with null. A RuntimeException from submit
                    // fails the future with that exception, while other throwables propagate out
                    // of run.
                    processor.delegate.submit(config, map);
                    completer.set(null);
                } catch (RuntimeException e2) {
                    completer.setException(e2);
                }
                return;
            }
            default: {
                Continuation continuation = (Continuation) this.third;
                Task task = (Task) this.fourth;
                Task.Companion.e((CancellationToken) this.first, (TaskCompletionSource) this.second, continuation, task);
                return;
            }
        }
    }
}
