/*
 * Adapts one target to several callback interfaces. Kind matters only in invoke, where 1 reports
 * changed track selection parameters and any other value reports a released DRM session. The other
 * methods cast target to their own type: topic label clicks, refresh, scheduling an AE precapture
 * on the controller's executor, and running a player action for a session request.
 */
package app.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renteto.data.account.InterestInfoV1;
import com.renteto.feature.guide.v1.OBTopicWrapLabelLayout;
import com.renteto.feature.home.tab.channel.UrlChannelFragment;
import com.renteto.feature.settings.SelectTopicActivity;

import playback.PlaybackListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import engine.EngineState;
import app.settings.Settings2;
import results.CompletedResult;
import session.CommandResult;
import session.PlayerWrapper;
import session.SessionHost;
import session.SessionImpl;
import session.SessionStub;
import tracks.SelectionParams;
import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter implements CallbackToFutureAdapter.Resolver, Settings2.Listener, ListenerSet.Event, SessionStub.RequestHandler, SwipeRefreshLayout.OnRefreshListener, OBTopicWrapLabelLayout.OnLabelClickedListener {
    /**
     * Read only by invoke.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            // Kind 0 and unknown kinds share this branch.
            case 0:
            default:
                ((PlaybackListener) o).onDrmSessionReleased((PlaybackListener.EventInfo) target);
                return;
            case 1:
                ((EngineState.Listener) o).onParametersChanged((SelectionParams) target);
                return;
        }
    }

    @Override
    public void onLabelClicked(InterestInfoV1 v) {
        SelectTopicActivity.onTopicLabelClicked((SelectTopicActivity) target, v);
    }

    @Override
    public void onRefresh() {
        UrlChannelFragment.onSwipeRefresh((UrlChannelFragment) target);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AeController aeController = (AeController) target;
        // AeTask kind 1 carries the completer to the controller's executor, which completes it
        // later.
        AeTask aeTask = new AeTask(1, aeController, completer);
        aeController.executor.execute(aeTask);
        // Tag string used in the future's description.
        return "triggerAePrecapture";
    }

    @Override
    public Object handleRequest(SessionImpl sessionImpl, SessionHost.Controller controller, int sequence) {
        // Returned in both cases; the command outcome reaches the controller through sendResult
        // instead.
        CompletedResult result = CompletedResult.EMPTY;
        // A released session skips the action and sends no result.
        if (!sessionImpl.isReleased()) {
            PlayerWrapper player = sessionImpl.player;
            ((SessionStub.PlayerAction) target).run(player, controller);
            // Success code 0 is sent only after the action returns; if the action throws, nothing
            // is sent.
            SessionStub.sendResult(controller, sequence, new CommandResult(0));
        }
        return result;
    }
}
