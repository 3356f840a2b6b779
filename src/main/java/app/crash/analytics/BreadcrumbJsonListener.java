/*
 * Turns each logged analytics event into a JSON breadcrumb and passes it to the callback set by
 * registerCallback; events logged before a callback is registered are dropped.
 */
package app.crash.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import app.crashlytics.CrashlyticsCallback;
import app.crashlytics.CrashlyticsInit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BreadcrumbJsonListener implements BreadcrumbListener, CrashlyticsInit {
  public CrashlyticsCallback listener;

  @NonNull
  public static String buildEventJson(@NonNull Bundle params, @NonNull String eventId) throws JSONException {
    JSONObject eventJson = new JSONObject();
    JSONObject paramsJson = new JSONObject();

    for (String param : params.keySet()) {
      paramsJson.put(param, params.get(param));
    }

    eventJson.put("name", eventId);
    eventJson.put("parameters", paramsJson);
    return eventJson.toString();
  }

  @Override
  public final void registerCallback(CrashlyticsCallback handler) {
    this.listener = handler;
    Log.isLoggable("FirebaseCrashlytics", 3);
  }

  @Override
  public final void onEventLogged(@NonNull Bundle params, @NonNull String eventId) {
    CrashlyticsCallback callback = this.listener;
    if (callback != null) {
      try {
        // The "$A$:" prefix goes before the JSON; a JSONException drops this breadcrumb.
        callback.onBreadcrumb("$A$:" + buildEventJson(params, eventId));
      } catch (JSONException ignored) {
      }
    }

  }
}
