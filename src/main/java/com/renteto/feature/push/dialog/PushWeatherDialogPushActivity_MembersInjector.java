/*
 * Sets three fields of PushWeatherDialogPushActivity from providers captured at construction: the
 * horizontal and vertical weather item presenters and the location manager. injectMembers pulls a
 * fresh value from each provider on every call. Each static setter writes one field directly, so
 * it can be used without an injector. The fields are assigned directly, so they must be accessible
 * from this package.
 */
package com.renteto.feature.push.dialog;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.renteto.data.location.LocationMgr;

public final class PushWeatherDialogPushActivity_MembersInjector implements MembersInjector<PushWeatherDialogPushActivity> {
  private final Provider<HorizontalWeatherItemPresenter> weatherItemPresenterProvider;

  private final Provider<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider;

  private final Provider<LocationMgr> locationMgrProvider;

  private PushWeatherDialogPushActivity_MembersInjector(
      Provider<HorizontalWeatherItemPresenter> weatherItemPresenterProvider,
      Provider<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider,
      Provider<LocationMgr> locationMgrProvider) {
    this.weatherItemPresenterProvider = weatherItemPresenterProvider;
    this.verticalWeatherItemPresenterProvider = verticalWeatherItemPresenterProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  /**
   * This is the only way to build an instance, since the constructor is private. Providers are
   * stored and not queried until injectMembers runs.
   */
  public static MembersInjector<PushWeatherDialogPushActivity> create(
      Provider<HorizontalWeatherItemPresenter> weatherItemPresenterProvider,
      Provider<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider,
      Provider<LocationMgr> locationMgrProvider) {
    return new PushWeatherDialogPushActivity_MembersInjector(weatherItemPresenterProvider, verticalWeatherItemPresenterProvider, locationMgrProvider);
  }

  @Override
  public void injectMembers(PushWeatherDialogPushActivity instance) {
    // Each field takes a value from its own Provider field, in this order.
    injectWeatherItemPresenter(instance, weatherItemPresenterProvider.get());
    injectVerticalWeatherItemPresenter(instance, verticalWeatherItemPresenterProvider.get());
    injectLocationMgr(instance, locationMgrProvider.get());
  }

  /**
   * Writes the horizontal presenter into the activity's weatherItemPresenter field; a null
   * argument is stored as given.
   */
  public static void injectWeatherItemPresenter(PushWeatherDialogPushActivity instance,
      HorizontalWeatherItemPresenter weatherItemPresenter) {
    instance.weatherItemPresenter = weatherItemPresenter;
  }

  /**
   * Static setters allow one field to be set on its own, without the other Provider fields.
   */
  public static void injectVerticalWeatherItemPresenter(PushWeatherDialogPushActivity instance,
      VerticalWeatherItemPresenter verticalWeatherItemPresenter) {
    instance.verticalWeatherItemPresenter = verticalWeatherItemPresenter;
  }

  /**
   * Overwrites any earlier locationMgr on the instance.
   */
  public static void injectLocationMgr(PushWeatherDialogPushActivity instance,
      LocationMgr locationMgr) {
    instance.locationMgr = locationMgr;
  }
}
