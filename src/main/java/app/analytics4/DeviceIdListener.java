/*
 * Single-method callback that receives a device id string.
 */
package app.analytics4;

public interface DeviceIdListener {
  void onDeviceIdChanged(String deviceId);
}
