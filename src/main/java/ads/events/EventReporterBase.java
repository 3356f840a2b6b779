/*
 * Shared base for the event reporters: static helpers that build small JSON payloads and pass them
 * to TaskScheduler.scheduleTask with the flag false. addStringProperty is the common rule its
 * subclasses use: a string key is written only when its value is non-null and non-empty.
 */
package ads.events;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.logging.TaskScheduler;

public class EventReporterBase {
    public static void reportOfflineEvent(String eventName, String actionSrc) {
        JsonObject entity = new JsonObject();
        addStringProperty(entity, "actionSrc", actionSrc);
        TaskScheduler.scheduleTask(entity, eventName, false);
    }

    public static void reportOfflineEvent(String eventName) {
        TaskScheduler.scheduleTask(new JsonObject(), eventName, false);
    }

    /**
     * A null or empty value leaves json untouched, so absent keys mean "no value" throughout these
     * payloads.
     */
    public static void addStringProperty(@NonNull JsonObject json, @NonNull String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            json.addProperty(key, value);
        }
    }

    public static void reportOfflineEventWithParam(String eventName, String key, String value) {
        JsonObject entity = new JsonObject();

        // Both key and value must be non-empty; otherwise the event is still sent, with an empty
        // object.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            entity.addProperty(key, value);
        }

        TaskScheduler.scheduleTask(entity, eventName.toString(), false);
    }

    public static void reportOfflineEventWithParams(
            String eventName,
            String actionSrc,
            ContentValues params) {
        JsonObject entity = new JsonObject();
        addStringProperty(entity, "actionSrc", actionSrc);
        if (params != null) {
            // ContentValues.getAsString turns each value into a string; null values are skipped.
            // Entries are added after actionSrc, so a "actionSrc" key in params replaces it.
            for (String key : params.keySet()) {
                addStringProperty(entity, key, params.getAsString(key));
            }
        }
        TaskScheduler.scheduleTask(entity, eventName, false);
    }
}
