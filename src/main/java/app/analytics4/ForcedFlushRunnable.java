/*
 * Task that clears the client's upload-in-progress flag and then requests an upload with forcing
 * set to true.
 */
package app.analytics4;

public final class ForcedFlushRunnable implements Runnable {

  public final AnalyticsClient client;

  public ForcedFlushRunnable(AnalyticsClient client) {
    this.client = client;
  }

  @Override
  public final void run() {
    client.uploadInProgress.set(false);
    client.uploadEvents(true);
  }
}
