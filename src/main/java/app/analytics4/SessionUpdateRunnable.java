/*
 * Runs after an upload. It removes the uploaded events and identifies for the given timestamps,
 * clears the in-progress flag, and then either queues another upload or resets the backoff state.
 */
package app.analytics4;

public final class SessionUpdateRunnable implements Runnable {

  public final AnalyticsClient client;
  public final long eventTimestamp;
  public final long identifyTimestamp;

  public SessionUpdateRunnable(AnalyticsClient client, long eventTimestamp, long identifyTimestamp) {
    this.client = client;
    this.eventTimestamp = eventTimestamp;
    this.identifyTimestamp = identifyTimestamp;
  }

  @Override
  public final void run() {
    // A negative timestamp skips that table. Each removal holds the dbHelper lock.
    if (eventTimestamp >= 0) {
      synchronized (client.dbHelper) {
        client.dbHelper.removeEvents(eventTimestamp, "events");
      }
    }
    if (identifyTimestamp >= 0) {
      synchronized (client.dbHelper) {
        client.dbHelper.removeEvents(identifyTimestamp, "identifys");
      }
    }
    // The flag is cleared before the count check, so an upload posted below is not seen as still
    // running.
    client.uploadInProgress.set(false);

    // If more than uploadThreshold remain, another upload is queued. For example, with a threshold
    // of 30 and 45 stored, one is posted and keeps the current backoff flag.
    if (client.dbHelper.getTotalEventCount() > client.uploadThreshold) {
      client.workerThread.post(new Runnable() {
        @Override
        public void run() {
          client.uploadEvents(client.backoff);
        }
      });
    } else {
      // Once the backlog is at or below the threshold, backoff ends and the batch size returns to
      // its default.
      client.backoff = false;
      client.uploadBatchSize = client.defaultUploadBatchSize;
    }
  }
}
