/*
 * Component interface through which Hilt injects PushWeatherDialogPushActivity's fields.
 */
package com.renteto.feature.push.dialog;

public interface PushWeatherDialogPushActivity_GeneratedInjector {
  void injectPushWeatherDialogPushActivity(PushWeatherDialogPushActivity pushWeatherDialogPushActivity);
}
