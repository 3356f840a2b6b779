package app.analytics4;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One client of the analytics SDK (an instance of AnalyticsManager). The SDK is not served, so this
 * client keeps what the app logs: each event, with its properties, the user properties set so far
 * and its time, stays in the client's queue (the oldest dropped past EVENT_MAX_COUNT). User
 * properties go out as "$identify" events, as the SDK sends them.
 */
public class AnalyticsClient {

  public static final String IDENTIFY_EVENT = "$identify";
  public static final int EVENT_MAX_COUNT = 1000;

  public final String instanceName;
  public String deviceId;
  public String userId;
  public boolean optOut = false;
  /** Passed as the last argument of trackEvent by callers that don't choose it. */
  public boolean defaultFlag = false;
  public long sessionId = -1;
  public long lastEventId = 0;

  public final JSONObject userProperties = new JSONObject();
  public final ArrayList<JSONObject> events = new ArrayList<>();

  public AnalyticsClient(String instanceName) {
    this.instanceName = AnalyticsUtils.normalizeName(instanceName);
  }

  public boolean isEnabled() {
    return !optOut;
  }

  public void logEvent(JSONObject eventProperties, String eventType, boolean outOfSession) {
    track(eventProperties, eventType, outOfSession);
  }

  public void track(JSONObject eventProperties, String eventType, boolean outOfSession) {
    trackEvent(eventType, eventProperties, null, null, null, null, System.currentTimeMillis(),
        outOfSession, defaultFlag);
  }

  /**
   * Sets each property of the object as a user property; they go out in one "$identify" event,
   * outside the session when outOfSession is set (it then doesn't start or extend one).
   */
  public void identify(JSONObject properties, boolean outOfSession) {
    if (properties.length() == 0) {
      return;
    }
    synchronized (this) {
      Iterator<String> keys = properties.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        try {
          userProperties.put(key, properties.opt(key));
        } catch (JSONException e) {
          AnalyticsUtils.logger.getClass();
        }
      }
    }
    JSONObject operation = new JSONObject();
    try {
      operation.put("$set", properties);
    } catch (JSONException e) {
      return;
    }
    trackEvent(IDENTIFY_EVENT, null, null, operation, null, null, System.currentTimeMillis(),
        outOfSession, defaultFlag);
  }

  public void trackEvent(String eventType, JSONObject eventProperties, JSONObject apiProperties,
      JSONObject userProperties, JSONObject groups, JSONObject groupProperties, long timestamp,
      boolean outOfSession, boolean deferred) {
    // An opted-out user logs nothing.
    if (optOut || AnalyticsUtils.isEmptyString(eventType)) {
      return;
    }
    JSONObject event = new JSONObject();
    try {
      event.put("event_type", eventType);
      event.put("timestamp", timestamp);
      event.put("user_id", userId);
      event.put("device_id", deviceId);
      // Events out of session carry session id -1, so they don't extend the session.
      event.put("session_id", outOfSession ? -1 : startOrContinueSession(timestamp));
      event.put("event_properties", copyOrEmpty(eventProperties));
      event.put("api_properties", copyOrEmpty(apiProperties));
      event.put("user_properties", copyOrEmpty(userProperties));
      event.put("groups", copyOrEmpty(groups));
      event.put("group_properties", copyOrEmpty(groupProperties));
    } catch (JSONException e) {
      AnalyticsUtils.logger.getClass();
      return;
    }
    synchronized (this) {
      try {
        event.put("event_id", ++lastEventId);
      } catch (JSONException ignored) {
      }
      events.add(event);
      if (events.size() > EVENT_MAX_COUNT) {
        events.remove(0);
      }
    }
  }

  /**
   * A session starts with the first in-session event and keeps its id (the start time).
   */
  public synchronized long startOrContinueSession(long timestamp) {
    if (sessionId < 0) {
      sessionId = timestamp;
    }
    return sessionId;
  }

  private static JSONObject copyOrEmpty(JSONObject json) {
    JSONObject copy = AnalyticsUtils.copyJson(json);
    return copy == null ? new JSONObject() : copy;
  }
}
