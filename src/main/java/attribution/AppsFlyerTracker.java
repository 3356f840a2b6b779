package attribution;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renteto.ParticleApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends in-app events to AppsFlyer. The values may be a Map or a Gson JsonObject (primitives are
 * sent as strings, other members as their JSON text); null sends the event without values.
 */
public final class AppsFlyerTracker {
    public static void logEvent(String eventName, Object values) {
        Map<String, Object> eventValues = new HashMap<>();
        if (values instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) values).entrySet()) {
                eventValues.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (values instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) values).entrySet()) {
                JsonElement value = entry.getValue();
                eventValues.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        AppsFlyerLib.getInstance().logEvent(ParticleApplication.instance, eventName, eventValues);
    }

    public static void trackEvent(String eventName, Object values) {
        logEvent(eventName, values);
    }
}
