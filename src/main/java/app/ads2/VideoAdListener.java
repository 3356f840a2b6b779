package app.ads2;

import app.ads.AdUtils;
import logging.Logger2;
import omsdk.AdSessionManager;
import videostate.PlayerState;
import video.VideoAdEvent;

import com.iab.omid.library.newsbreak1.adsession.media.InteractionType;
import com.iab.omid.library.newsbreak1.adsession.media.MediaEvents;
import com.almevia.android.ads.nativead.NativeAdListener;

import java.lang.ref.WeakReference;

/**
 * Native ad listener that also forwards video events to Open Measurement. sessionRef holds a weak
 * reference to the session manager for trackVideoEvent, but onAdClicked casts it to
 * NativeAdLoadListener2, so each instance supports only one of those uses.
 */
public final class VideoAdListener implements NativeAdListener {
    public Object sessionRef;

    public VideoAdListener(int variant) {
    }

    public VideoAdListener() {
    }

    /**
     * Maps a video event to an Open Measurement call by ordinal, so reordering VideoAdEvent
     * changes which call each event makes. Ordinals not handled below are ignored.
     */
    public void trackVideoEvent(VideoAdEvent event) {
        WeakReference weakReference = (WeakReference) this.sessionRef;
        // The weak reference lets the session be collected. A collected or missing session only
        // logs.
        if (weakReference == null || weakReference.get() == null) {
            Logger2.log(5, "x", "Unable to trackOmVideoAdEvent: AdSessionManager is null");
            return;
        }
        // Read again from the reference; it can be collected between the check and here, leaving
        // sessionManager null.
        AdSessionManager sessionManager = (AdSessionManager) ((WeakReference) this.sessionRef).get();
        // Without media events the session is not a video session and no event is sent.
        if (sessionManager.mediaEvents == null) {
            Logger2.error("a", "Failed to trackAdVideoEvent. videoAdEvent is null");
        } else {
            int ordinal = event.ordinal();
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 8) {
                                if (ordinal != 19) {
                                    if (ordinal != 21) {
                                        if (ordinal != 22) {
                                            switch (ordinal) {
                                                case 10:
                                                    sessionManager.mediaEvents.resume();
                                                    break;
                                                case 11:
                                                    sessionManager.trackPlayerState(PlayerState.FULLSCREEN);
                                                    break;
                                                case 12:
                                                    sessionManager.trackPlayerState(PlayerState.NORMAL);
                                                    break;
                                            }
                                        } else {
                                            InteractionType interactionType = InteractionType.CLICK;
                                            MediaEvents mediaEvents = sessionManager.mediaEvents;
                                            if (mediaEvents == null) {
                                                Logger2.error("a", "Failed to register adUserInteractionEvent with type: " + interactionType);
                                            } else {
                                                mediaEvents.adUserInteraction(interactionType);
                                            }
                                        }
                                    } else {
                                        sessionManager.trackImpression();
                                    }
                                } else {
                                    sessionManager.mediaEvents.skipped();
                                }
                            } else {
                                sessionManager.mediaEvents.pause();
                            }
                        } else {
                            sessionManager.mediaEvents.complete();
                        }
                    } else {
                        sessionManager.mediaEvents.thirdQuartile();
                    }
                } else {
                    sessionManager.mediaEvents.midpoint();
                }
            } else {
                sessionManager.mediaEvents.firstQuartile();
            }
        }
    }

    @Override
    public void onAdClicked() {
        // Assumes sessionRef holds the load listener here; a weak reference there causes a
        // ClassCastException.
        AdUtils.markAdInteracted(((NativeAdLoadListener2) this.sessionRef).sourceId);
    }

    @Override
    public void onAdImpressed() {
    }
}
