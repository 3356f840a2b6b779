/*
 * Logs an app event through the forwarder, then blocks until onEventLogged reports an "_ae" event
 * or the wait times out. The lock lets only one logAppEvent run at a time, so only one latch is
 * armed at once.
 */
package app.crash.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingEventLogger implements BreadcrumbListener, AnalyticsEventSink {
  @NonNull
  public final AppMeasurementForwarder forwarder;
  public final TimeUnit timeout;
  public final Object lock = new Object();
  /**
   * Non-null only while logAppEvent is waiting; events arriving at other times are ignored.
   */
  public CountDownLatch eventLatch;

  public BlockingEventLogger(@NonNull AppMeasurementForwarder forwarder, TimeUnit timeout) {
    this.forwarder = forwarder;
    this.timeout = timeout;
  }

  @Override
  public final void onEventLogged(@NonNull Bundle bundle, @NonNull String eventID) {
    // Read once into a local so a concurrent reset to null cannot slip past the check.
    CountDownLatch latch = eventLatch;
    if (latch != null) {
      if ("_ae".equals(eventID)) {
        latch.countDown();
      }
    }
  }

  @Override
  public final void logAppEvent(Bundle event) {
    synchronized(this.lock) {
      Objects.toString(event);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      this.eventLatch = new CountDownLatch(1);
      this.forwarder.logAppEvent(event);
      Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);

      // wait up to 500 units for the "_ae" event to be reported back
      try {
        // With MILLISECONDS this waits half a second; an interrupt ends the wait without
        // rethrowing.
        if (this.eventLatch.await(500L, this.timeout)) {
          Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        }
      } catch (InterruptedException ignored) {
      }

      this.eventLatch = null;
    }
  }
}
