/*
 * Callback notified with an event's parameter bundle and its event name.
 */
package app.crash.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface BreadcrumbListener {
  public void onEventLogged(@NonNull Bundle bundle, @NonNull String eventName);
}
