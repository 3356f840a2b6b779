/*
 * Task that starts or continues the client's session at a timestamp, flushes if the client asks
 * for that on resume, and then saves device id, user id, opt-out, previous session id and last
 * event time to storage.
 */
package app.analytics4;

public final class SaveSessionRunnable implements Runnable {

  public final AnalyticsClient client;
  public final long timestamp;

  public SaveSessionRunnable(AnalyticsClient client, long timestamp) {
    this.client = client;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    if (AnalyticsUtils.isEmptyString(client.apiKey)) {
      return;
    }

    // The session is updated before the values are saved, so the stored previous session id and
    // last event time reflect this run.
    client.startOrContinueSession(timestamp);

    if (client.flushOnResume) {
      client.interceptor.transferPending();
      client.uploadEvents(false);
    }

    client.dbHelper.putString("device_id", client.deviceId);
    client.dbHelper.putString("user_id", client.userId);
    // The boolean goes into the long store, so it is saved as 1 or 0.
    client.dbHelper.putLong("opt_out", client.optOut ? 1L : 0L);
    client.dbHelper.putLong("previous_session_id", client.previousSessionId);
    client.dbHelper.putLong("last_event_time", client.lastEventTime);
  }
}
