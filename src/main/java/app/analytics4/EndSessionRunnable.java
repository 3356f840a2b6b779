/*
 * Background task that ends the client's session at the given time if the client was in the
 * foreground, then marks it as backgrounded.
 */
package app.analytics4;

public final class EndSessionRunnable implements Runnable {

  public final AnalyticsClient client;
  public final long timestamp;

  public EndSessionRunnable(AnalyticsClient client, long timestamp) {
    this.client = client;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    if (AnalyticsUtils.isEmptyString(client.apiKey)) {
      return;
    }

    // Only a foreground-to-background change ends a session; a repeated run just leaves the flag
    // false.
    if (client.inForeground) {
      client.endSession(timestamp);
    }
    client.inForeground = false;
  }
}
