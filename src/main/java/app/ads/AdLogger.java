package app.ads;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renteto.data.card.AdListCard;
import com.renteto.data.card.NativeAdCard;

import app.analytics3.TrackingEvent2;

/**
 * Debug log of the ad loading flow, written to logcat under the tag "AdLogger".
 */
public final class AdLogger {
    public static final String TAG = "AdLogger";

    private AdLogger() {
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void logCardError(NativeAdCard card, String message) {
        Log.w(TAG, "Ad load error. placement: " + card.placementId + ". type: " + card.adType + ". error: " + message);
    }

    /**
     * Lists the placements of the card's waterfall in order.
     */
    public static void logListCard(AdListCard card) {
        if (card == null) {
            return;
        }
        StringBuilder builder = new StringBuilder("Ad list card. slot: ").append(card.slotName)
                .append(". position: ").append(card.position).append(". placements:");
        for (NativeAdCard ad : card.ads) {
            builder.append(' ').append(ad.placementId).append('(').append(ad.adType).append(')');
        }
        Log.d(TAG, builder.toString());
    }

    public static void logEmpty() {
        Log.d(TAG, "No ad filled the slot");
    }

    public static void logEvent(TrackingEvent2 event, JsonObject data) {
        Log.d(TAG, event.eventName + ": " + data);
    }

    public static void content(TrackingEvent2 event, JsonObject data) {
        logEvent(event, data);
    }
}
