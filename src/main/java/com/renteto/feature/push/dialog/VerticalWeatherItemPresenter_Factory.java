package com.renteto.feature.push.dialog;

import Of.b_2;

import android.app.Activity;

import com.renteto.data.location.LocationMgr;

/**
 * Builds a VerticalWeatherItemPresenter from an activity and a LocationMgr.
 */
public final class VerticalWeatherItemPresenter_Factory implements b_2<VerticalWeatherItemPresenter> {
  private final b_2<Activity> activityProvider;

  private final b_2<LocationMgr> locationMgrProvider;

  /**
   * Private; instances come from create().
   */
  private VerticalWeatherItemPresenter_Factory(b_2<Activity> activityProvider,
                                               b_2<LocationMgr> locationMgrProvider) {
    this.activityProvider = activityProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  @Override
  public VerticalWeatherItemPresenter get() {
    // Calls get() on both b_2 fields each time, then constructs a new presenter on every call.
    return newInstance(activityProvider.get(), locationMgrProvider.get());
  }

  public static VerticalWeatherItemPresenter_Factory create(
      b_2<Activity> activityProvider, b_2<LocationMgr> locationMgrProvider) {
    return new VerticalWeatherItemPresenter_Factory(activityProvider, locationMgrProvider);
  }

  /**
   * Builds a presenter directly from given values, without the b_2 fields.
   */
  public static VerticalWeatherItemPresenter newInstance(Activity activity,
      LocationMgr locationMgr) {
    return new VerticalWeatherItemPresenter(activity, locationMgr);
  }
}
