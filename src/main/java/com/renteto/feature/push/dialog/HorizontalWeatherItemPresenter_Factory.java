package com.renteto.feature.push.dialog;

import Of.b_2;

import android.app.Activity;

import com.renteto.data.location.LocationMgr;

/**
 * Builds a HorizontalWeatherItemPresenter from an activity and a LocationMgr.
 */
public final class HorizontalWeatherItemPresenter_Factory implements b_2<HorizontalWeatherItemPresenter> {
  private final b_2<Activity> activityProvider;

  private final b_2<LocationMgr> locationMgrProvider;

  /**
   * Private; instances come from create().
   */
  private HorizontalWeatherItemPresenter_Factory(b_2<Activity> activityProvider,
                                                 b_2<LocationMgr> locationMgrProvider) {
    this.activityProvider = activityProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  @Override
  public HorizontalWeatherItemPresenter get() {
    // Calls get() on both b_2 fields each time, then constructs a new presenter on every call.
    return newInstance(activityProvider.get(), locationMgrProvider.get());
  }

  public static HorizontalWeatherItemPresenter_Factory create(
      b_2<Activity> activityProvider, b_2<LocationMgr> locationMgrProvider) {
    return new HorizontalWeatherItemPresenter_Factory(activityProvider, locationMgrProvider);
  }

  /**
   * Builds a presenter directly from given values, without the b_2 fields.
   */
  public static HorizontalWeatherItemPresenter newInstance(Activity activity,
      LocationMgr locationMgr) {
    return new HorizontalWeatherItemPresenter(activity, locationMgr);
  }
}
