package com.renteto.feature.push.dialog;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Activity;

import com.renteto.data.location.LocationMgr;

/**
 * Builds a HorizontalWeatherItemPresenter from an activity and a LocationMgr.
 */
public final class HorizontalWeatherItemPresenter_Factory implements Factory<HorizontalWeatherItemPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<LocationMgr> locationMgrProvider;

  /**
   * Private; instances come from create().
   */
  private HorizontalWeatherItemPresenter_Factory(Provider<Activity> activityProvider,
                                                 Provider<LocationMgr> locationMgrProvider) {
    this.activityProvider = activityProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  @Override
  public HorizontalWeatherItemPresenter get() {
    // Calls get() on both Provider fields each time, then constructs a new presenter on every call.
    return newInstance(activityProvider.get(), locationMgrProvider.get());
  }

  public static HorizontalWeatherItemPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<LocationMgr> locationMgrProvider) {
    return new HorizontalWeatherItemPresenter_Factory(activityProvider, locationMgrProvider);
  }

  /**
   * Builds a presenter directly from given values, without the Provider fields.
   */
  public static HorizontalWeatherItemPresenter newInstance(Activity activity,
      LocationMgr locationMgr) {
    return new HorizontalWeatherItemPresenter(activity, locationMgr);
  }
}
