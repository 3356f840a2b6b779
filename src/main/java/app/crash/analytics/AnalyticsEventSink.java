/*
 * Receives an analytics event bundle to be logged as an app event.
 */
package app.crash.analytics;

import android.os.Bundle;

public interface AnalyticsEventSink {
  public void logAppEvent(Bundle bundle);
}
