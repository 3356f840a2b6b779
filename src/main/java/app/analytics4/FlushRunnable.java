/*
 * Task that moves the interceptor's pending items over and then uploads with forcing off. It does
 * nothing while the client has no API key.
 */
package app.analytics4;

public final class FlushRunnable implements Runnable {

  public final AnalyticsClient client;

  public FlushRunnable(AnalyticsClient client) {
    this.client = client;
  }

  @Override
  public final void run() {
    if (AnalyticsUtils.isEmptyString(client.apiKey)) return;

    client.interceptor.transferPending();
    client.uploadEvents(false);
  }
}
