/*
 * Builds a Prebid interstitial view and wires its obstruction manager, JS bridge and browser-close
 * receiver, in that order, inside one try block. The obstruction manager must exist before its
 * config is initialised, and the JS bridge is built from that config's flags. Any failure during
 * this setup is rethrown as an AdError2 carrying the full stack trace. The listener and the
 * background opacity are set only after setup succeeds. The adLoader field is not assigned here.
 */
package ads.prebid;

import app.ads.display.AdType2;
import prebid.PrebidInterstitialAd;
import prebid.PrebidInterstitialAd.Listener;
import bridge.JsBridge;
import broadcast.BoltsMeasurement;
import errors.AdError2;
import interstitial.InterstitialEventsListener;
import interstitial.PlaybackToggleButton;
import obstruction.ObstructionManager;
import sdkcore.TimestampStore;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

public final class AdRequestState {
    public static final int DEFAULT_FLAGS = 0;
    public final PrebidInterstitialAd view;
    public final PlaybackToggleButton callback;
    public AdType2 adLoader;

    public AdRequestState(Context context, PlaybackToggleButton callback) throws AdError2 {
        InterstitialEventsListener listener = new InterstitialEventsListener() {
        };
        this.callback = callback;
        this.view = new PrebidInterstitialAd(context);
        // The bridge listener wraps the same view, so the obstruction manager built below reports
        // back to this view.
        Listener bridge = new Listener(this.view);

        try {
            this.view.setScreenVisibility(this.view.getVisibility());
            TimestampStore.initialize(this.view.getContext(), null);
            this.view.obstructionManager = new ObstructionManager(this.view.getContext(), bridge, this.view, this.view.adContainer);
            this.view.obstructionManager.config.init(0);
            // This must follow init(0), because the bridge reads config.flags at construction.
            JsBridge jsBridge = this.view.jsBridge = new JsBridge(this.view.obstructionManager.config.flags, this.view.jsBridgeListener);
            // Listen for the in-app browser being closed
            BoltsMeasurement.getInstance(jsBridge.applicationContext = this.view.getContext().getApplicationContext())
                    .registerReceiver(this.view.jsBridge, new IntentFilter("org.prebid.mobile.rendering.browser.close"));
        } catch (Exception e) {
            // Any exception from the steps above, checked or unchecked, becomes an AdError2 whose
            // message embeds Log.getStackTraceString of the cause.
            throw new AdError2("Initialization failed", "AdView initialization failed: " + Log.getStackTraceString(e));
        }
        this.view.setInterstitialViewListener(listener);
        this.view.setPubBackGroundOpacity(1.0F);
    }
}
