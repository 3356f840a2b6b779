package app.crash.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import tracking.EventTracker;

/**
 * Logs each bundle under the fixed strings "clx" and "_ae"; BlockingEventLogger waits for that
 * "_ae" name.
 */
public final class AppMeasurementForwarder implements AnalyticsEventSink {
  @NonNull
  public final EventTracker measurement;

  public AppMeasurementForwarder(@NonNull EventTracker measurement) {
    this.measurement = measurement;
  }

  @Override
  public final void logAppEvent(Bundle event) {
    measurement.logEvent("clx", "_ae", event);
  }
}
