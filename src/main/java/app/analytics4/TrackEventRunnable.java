/*
 * Task that captures every input of one event at construction and hands them unchanged to
 * client.logEvent when it runs.
 */
package app.analytics4;

import org.json.JSONObject;

public final class TrackEventRunnable implements Runnable {

  public final AnalyticsClient client;

  /**
   * The JSON objects are kept by reference, so changes made to them after construction show up
   * when the task runs.
   */
  public final JSONObject eventProperties;
  public final JSONObject userProperties;
  public final JSONObject groupProperties;
  public final JSONObject appProperties;
  public final JSONObject groups;
  /**
   * Passed through to logEvent as given. The guard in run checks the client's own key, not this
   * one.
   */
  public final String apiKey;
  public final long timestamp;
  public final boolean outOfSession;
  public final boolean deferred;

  public TrackEventRunnable(AnalyticsClient client,
      String apiKey,
      JSONObject eventProperties,
      JSONObject userProperties,
      JSONObject groupProperties,
      JSONObject appProperties,
      JSONObject groups,
      long timestamp,
      boolean outOfSession,
      boolean deferred) {
    this.client = client;
    this.apiKey = apiKey;
    this.eventProperties = eventProperties;
    this.userProperties = userProperties;
    this.groupProperties = groupProperties;
    this.appProperties = appProperties;
    this.groups = groups;
    this.timestamp = timestamp;
    this.outOfSession = outOfSession;
    this.deferred = deferred;
  }

  @Override
  public final void run() {
    // The key is checked at run time, not when the task is built, so a client without a key at
    // that moment drops the event.
    if (AnalyticsUtils.isEmptyString(client.apiKey)) {
      return;
    }
    client.logEvent(apiKey, eventProperties, userProperties, groupProperties, appProperties, groups,
        timestamp, outOfSession, deferred);
  }
}
