/*
 * A single adapter that implements many unrelated callback interfaces: each instance stores one
 * target object and an int type. Whichever interface method is called casts target to the class
 * that method needs and forwards the call to it. Only invoke reads type, switching on it to choose
 * which listener event to deliver. Whoever builds an instance must pair the target with the
 * interface it is registered under, because a mismatched target fails with a ClassCastException
 * only when the callback fires.
 */
package app.colorspace;

import R7.I_2;
import R7.l0_2;
import R7.n0_2;

import app.media.session.Executor;
import app.media.session.Pipeline;
import app.media.session.SessionRequests;

import app.dispatch2.JsonCallback;

import app.visibility2.VisibilityPlayer;

import app.analytics3.DeviceIdManager;

import app.rx.TrackLabel;

import ads.view.CardStateListener;

import events.VisibilityEvent;

import logging.Logger2;

import observers.ObserverTarget;

import payloads.Payload;
import payloads.Source;

import player.PlayerSession;

import androidx.media3.common.util.ListenerSet;

import app.settings.Settings2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.instabug.chat.Replies;
import com.instabug.library.Instabug;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.model.IBGTheme;
import com.renteto.data.GlobalDataCache;
import com.renteto.data.News;
import com.renteto.feature.content.weather.NewsHelper;
import com.renteto.feature.devmode.ui.DevModeSwitchFunction1;
import com.renteto.feature.guide.login.account.ParticleAccount;
import com.renteto.feature.home.local.LocalTopPicksActivity;
import com.renteto.feature.ugc.ThumbStateListener;
import com.renteto.feature.videocreator.location.VideoLocationViewModel;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionDispatcher implements GuideActivityLauncherCallback, JsonCallback, CardStateListener.Listener, Settings2.Listener, ListenerSet.Event, SessionRequests.ResultListener, ReturnableRunnable, VoidRunnable, ThumbStateListener, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {
    /**
     * Read only by invoke: 3, 4 and 5 pick named branches, and any other value falls through to
     * the DRM-keys-restored default.
     */
    public final int type;
    public final Object target;

    /**
     * Always sets type 4, so invoke publishes the stored payload to each ObserverTarget it is
     * handed.
     */
    public ActionDispatcher(ObserverTarget.Observer observer, Source source, Payload payload, IOException error, boolean flag) {
        this.type = 4;
        this.target = payload;
    }

    @Override // com.instabug.library.apichecker.ReturnableRunnable
    public final Object run_2() {
        return Replies.c((Map) this.target);
    }

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.instabug.library.apichecker.VoidRunnable
    public final void run() {
        Instabug.m((IBGTheme) this.target);
    }

    @Override
    public final void handleVisibilityChange(VisibilityEvent event) {
        // Becoming visible while the player is still PLAYBACK_NOT_STARTED starts playback directly
        // and returns without calling applyVisibility. Any other case, such as hiding or becoming
        // visible while already PLAYING, passes the flag to applyVisibility.
        VisibilityPlayer player = (VisibilityPlayer) this.target;
        player.getClass();
        boolean visible = event.visible;
        if (visible) {
            VisibilityPlayer.PlayState notStarted = VisibilityPlayer.PlayState.PLAYBACK_NOT_STARTED;
            VisibilityPlayer.PlayState state = player.state;
            int i = 0;
            if ((state == notStarted ? 1 : 0) != 0) {
                if ((state == notStarted ? 1 : i) == 0) {
                    Logger2.log(3, "k", "play() can't play " + player.state);
                } else {
                    // The state is switched to PLAYING before the renderer starts, so the log line
                    // after it reports PLAYING.
                    player.state = VisibilityPlayer.PlayState.PLAYING;
                    player.renderer.play();
                }
                Logger2.log(3, "k", "handleVisibilityChange: auto show " + player.state);
                return;
            }
        }
        player.applyVisibility(visible);
    }

    @Override
    public final void onResult(JSONObject object) throws JSONException {
        // Writes into the object passed in rather than returning anything. It adds the account's
        // identity fields, a guest flag encoded as 1 or 0, the cached cookie as userToken, the
        // cached ad id as deviceId and a fixed version string. Any put failure surfaces as
        // JSONException.
        ParticleAccount account = (ParticleAccount) this.target;
        object.put("userId", account.userId);
        object.put("userName", account.username);
        object.put("nickName", account.nickname);
        object.put("avatarUrl", account.profileImage);
        object.put("isGuest", account.isGuestAccount() ? 1 : 0);
        object.put("userToken", GlobalDataCache.getInstance().getCookie());
        String adSource = DeviceIdManager.adSource;
        object.put("deviceId", DeviceIdManager.cachedAdId);
        object.put("version", "25.42.0");
    }

    @Override // app.media.session.SessionRequests.ResultListener
    public final Object execute(Executor executor, Pipeline.Stage stage, int i) {
        // Ignores the int argument and asks the executor to fetch the given stage for the stored
        // TrackLabel.
        return executor.fetch(stage, (TrackLabel) this.target);
    }

    @Override
    public final void invoke(Object o) {
        // The argument is the listener being notified, and type decides which event it receives
        // and what target is cast to. For example, type 4 publishes a Payload to an
        // ObserverTarget.
        switch (this.type) {
            case 3:
                ((n0_2.c_2) o).onIsPlayingChanged(I_2.d0((l0_2) this.target));
                return;
            case 4:
                ((ObserverTarget) o).publish((Payload) this.target);
                return;
            case 5:
                ((K3.I_2.c_2) o).onMediaMetadataChanged(((PlayerSession.Holder) this.target).owner.metadata);
                return;
            default:
                ((U3.b_2) o).onDrmKeysRestored((U3.b_2.a_2) this.target);
                return;
        }
    }

    @Override
    public final double evaluate(double x) {
        // Piecewise curve: at or above threshold it returns (scale*x + offset)^exponent +
        // postOffset, and below it returns baseValue + slope*x. With scale 2, offset 1, exponent
        // 2, postOffset 0 and threshold 0.5, x = 1 gives 3^2 = 9. With slope 4 and baseValue 0, x
        // = 0.25 gives 1. An x exactly equal to threshold takes the power branch.
        CurveData data = (CurveData) this.target;
        double scale = data.scale;
        double result;
        if (x >= data.threshold) {
            result = Math.pow(scale * x + data.offset, data.exponent) + data.postOffset;
        } else {
            double linear = data.slope * x;
            result = data.baseValue + linear;
        }
        return result;
    }

    /**
     * Reloads the top-picks list each time the user pulls to refresh.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ((LocalTopPicksActivity) this.target).fetchTopPicksList();
    }

    @Override // com.renteto.feature.ugc.ThumbStateListener
    public final void onStateChanged(String sourceId, News news, int position, int index) {
        NewsHelper.showThumbOnCard((NewsHelper) this.target, sourceId, news, position, index);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object o) {
        VideoLocationViewModel.invokePlacePredictionCallback((DevModeSwitchFunction1) this.target, o);
    }
}
