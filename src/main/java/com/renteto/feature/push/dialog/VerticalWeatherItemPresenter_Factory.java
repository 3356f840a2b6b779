package com.renteto.feature.push.dialog;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Activity;

import com.renteto.data.location.LocationMgr;

/**
 * Builds a VerticalWeatherItemPresenter from an activity and a LocationMgr.
 */
public final class VerticalWeatherItemPresenter_Factory implements Factory<VerticalWeatherItemPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<LocationMgr> locationMgrProvider;

  /**
   * Private; instances come from create().
   */
  private VerticalWeatherItemPresenter_Factory(Provider<Activity> activityProvider,
                                               Provider<LocationMgr> locationMgrProvider) {
    this.activityProvider = activityProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  @Override
  public VerticalWeatherItemPresenter get() {
    // Calls get() on both Provider fields each time, then constructs a new presenter on every call.
    return newInstance(activityProvider.get(), locationMgrProvider.get());
  }

  public static VerticalWeatherItemPresenter_Factory create(
      Provider<Activity> activityProvider, Provider<LocationMgr> locationMgrProvider) {
    return new VerticalWeatherItemPresenter_Factory(activityProvider, locationMgrProvider);
  }

  /**
   * Builds a presenter directly from given values, without the Provider fields.
   */
  public static VerticalWeatherItemPresenter newInstance(Activity activity,
      LocationMgr locationMgr) {
    return new VerticalWeatherItemPresenter(activity, locationMgr);
  }
}
