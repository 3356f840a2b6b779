/*
 * Holds one target object and a type code, and implements several callback interfaces on top of
 * them. Most callbacks cast target to the type they need. The callbacks cover a transfer curve,
 * media listener events, a future completer, inbox and channel clicks, and ad state changes; only
 * invoke reads type. The ad state handler registers the views that overlay an interstitial as
 * friendly obstructions once it is shown, and forwards close, mute and unmute.
 */
package app.colorspace;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.text.TextOutput;

import app.callbacks2.PlaybackState;
import app.callbacks2.PlayerEngine;

import app.ads.AdState;
import app.data.DataListener;
import app.callbacks.Callback2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.obstructions.FriendlyObstruction;
import androidx.media3.common.util.ListenerSet;
import app.settings.Settings2;
import androidx.media3.common.text.Cue;
import obstruction.ObstructionManager;

import android.os.Bundle;
import android.view.View;

import com.instabug.chat.Replies;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.renteto.data.PushData;
import com.renteto.feature.home.tab.channel.UrlChannelFragment;
import com.renteto.feature.home.tab.inbox.message.onItemClickListener;
import com.renteto.feature.home.tab.inbox.news.InboxNewsFragment;

import prebid.PrebidInterstitialAd;
import app.dispatch4.SurfaceOutput;
import media.mp4.ResultWrapper;
import ads.view.MediaController;

public final class WebClientErrorCallback implements ValueListener, Settings2.Listener, ListenerSet.Event, CallbackToFutureAdapter.Resolver, ReturnableRunnable, Callback2, onItemClickListener, DataListener {
    public final int type;
    public final Object target;
    
    public WebClientErrorCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final double computeTransfer(double v) {
        // target must be a CurveData; its fields define both branches, and a value exactly at
        // threshold takes the power branch, giving pow(scale * threshold + offset, gamma).
        CurveData t = (CurveData) this.target;
        // power curve from the threshold on, linear below it
        return v >= t.threshold ? Math.pow(t.scale * v + t.offset, t.gamma) : v * t.linearScale;
    }
    
    @Override
    public final void accept(Object t) {
        UrlChannelFragment.onStringConsumed((UrlChannelFragment) target, (String) t);
    }
    
    @Override
    public final Object apply(Object input) {
        ResultWrapper result = (ResultWrapper) input;
        // The cast only checks the type: the same object is returned unchanged, and an input that
        // is not a ResultWrapper throws ClassCastException.
        return result;
    }
    
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((SurfaceOutput) target).completer = completer;
        // The completer is stored on the SurfaceOutput so it can be completed later; the returned
        // string is only a debug label for the future.
        return "SurfaceOutputImpl close future complete";
    }
    
    @Override
    public final void invoke(Object t) {
        // Type 2 forwards the playback suppression reason from a PlaybackState target; any other
        // type delivers a Cue target to a TextOutput listener.
        switch (type) {
            default:
                ((TextOutput) t).onCues((Cue) target);
                break;
            case 2:
                ((PlayerEngine.PlayerListener) t).onPlaybackSuppressionReasonChanged(((PlaybackState) target).suppressionReason);
                break;
        }
    }
    
    @Override
    public final void onStateChanged(AdState state) {
        PrebidInterstitialAd interstitialAd = (PrebidInterstitialAd) this.target;
        // Only SHOWN, CLOSED, MUTE and UNMUTE are handled; any other state does nothing.
        if (state == AdState.SHOWN) {
            ObstructionManager obstructionManager = interstitialAd.obstructionManager;
            // Five obstructions are registered: the close view, the close icon, the countdown
            // timer, the action arrow and the navigation bar background.
            FriendlyObstruction[] obstructions = new FriendlyObstruction[5];
            View closeView = interstitialAd.findViewById(R.id.prebid_sdk_close_view);
            View closeIconView = interstitialAd.findViewById(R.id.prebid_sdk_close_icon);
            View timerView = interstitialAd.findViewById(R.id.prebid_sdk_timer);
            View actionView = interstitialAd.findViewById(R.id.prebid_sdk_action_arrow);
            obstructions[0] = new FriendlyObstruction(closeView, FriendlyObstruction.ObstructionPurpose.CLOSE_AD, null);
            obstructions[1] = new FriendlyObstruction(closeIconView, FriendlyObstruction.ObstructionPurpose.CLOSE_AD, null);
            obstructions[2] = new FriendlyObstruction(timerView, FriendlyObstruction.ObstructionPurpose.OTHER, "CountDownTimer");
            obstructions[3] = new FriendlyObstruction(actionView, FriendlyObstruction.ObstructionPurpose.OTHER, "Action button");
            // The navigation bar is searched from the close view's root view rather than from the
            // ad itself.
            View navigationBar = closeView.getRootView().findViewById(android.R.id.navigationBarBackground);
            obstructions[4] = new FriendlyObstruction(navigationBar, FriendlyObstruction.ObstructionPurpose.OTHER, "Bottom navigation bar");
            obstructionManager.setObstructions(obstructions);
        } else if (state == AdState.CLOSED) {
            interstitialAd.close();
        } else if (state == AdState.MUTE) {
            MediaController mc = interstitialAd.obstructionManager.mediaController;
            // Mute and unmute are skipped when no media controller is attached.
            if (mc != null) mc.mute();
        } else if (state == AdState.UNMUTE) {
            MediaController mc = interstitialAd.obstructionManager.mediaController;
            if (mc != null) mc.unmute();
        }
    }
    
    @Override
    public final void onClick(View view, Object pushData) {
        InboxNewsFragment.onPushItemClicked((InboxNewsFragment) target, view, (PushData) pushData);
    }
    
    @Override
    public final Object run() {
        // target must be a Bundle; the result of Replies.a is returned as it is.
        return Replies.a((Bundle) target);
    }
}
