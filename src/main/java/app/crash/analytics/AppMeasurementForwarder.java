/*
 * Forwards app event bundles to the analytics connector held in the final measurement field.
 */
package app.crash.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AppMeasurementForwarder implements AnalyticsEventSink {
  @NonNull
  public final AnalyticsConnector measurement;

  public AppMeasurementForwarder(@NonNull AnalyticsConnector measurement) {
    this.measurement = measurement;
  }

  @Override
  public final void logAppEvent(Bundle event) {
    // Origin "clx" and name "_ae" are fixed, and the bundle is passed through as given.
    measurement.logEvent("clx", "_ae", event);
  }
}
