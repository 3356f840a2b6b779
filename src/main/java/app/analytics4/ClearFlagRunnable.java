/*
 * Task that clears the client's upload-scheduled flag and then asks for an upload with forcing
 * off.
 */
package app.analytics4;

public final class ClearFlagRunnable implements Runnable {

  public final AnalyticsClient client;

  public ClearFlagRunnable(AnalyticsClient client) {
    this.client = client;
  }

  @Override
  public final void run() {
    client.uploadScheduled.set(false);
    client.uploadEvents(false);
  }
}
