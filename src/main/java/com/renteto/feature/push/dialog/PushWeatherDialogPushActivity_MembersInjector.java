package com.renteto.feature.push.dialog;

import dagger.MembersInjector;

import Of.b_2;

import com.renteto.data.location.LocationMgr;

/**
 * Sets the three presenter and location fields of PushWeatherDialogPushActivity. Those fields must
 * be visible from this package.
 */
public final class PushWeatherDialogPushActivity_MembersInjector implements MembersInjector<PushWeatherDialogPushActivity> {
  private final b_2<HorizontalWeatherItemPresenter> weatherItemPresenterProvider;

  private final b_2<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider;

  private final b_2<LocationMgr> locationMgrProvider;

  private PushWeatherDialogPushActivity_MembersInjector(
      b_2<HorizontalWeatherItemPresenter> weatherItemPresenterProvider,
      b_2<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider,
      b_2<LocationMgr> locationMgrProvider) {
    this.weatherItemPresenterProvider = weatherItemPresenterProvider;
    this.verticalWeatherItemPresenterProvider = verticalWeatherItemPresenterProvider;
    this.locationMgrProvider = locationMgrProvider;
  }

  public static MembersInjector<PushWeatherDialogPushActivity> create(
      b_2<HorizontalWeatherItemPresenter> weatherItemPresenterProvider,
      b_2<VerticalWeatherItemPresenter> verticalWeatherItemPresenterProvider,
      b_2<LocationMgr> locationMgrProvider) {
    return new PushWeatherDialogPushActivity_MembersInjector(weatherItemPresenterProvider, verticalWeatherItemPresenterProvider, locationMgrProvider);
  }

  @Override
  public void injectMembers(PushWeatherDialogPushActivity instance) {
    // Each field takes a value from its own b_2 field, in this order.
    injectWeatherItemPresenter(instance, weatherItemPresenterProvider.get());
    injectVerticalWeatherItemPresenter(instance, verticalWeatherItemPresenterProvider.get());
    injectLocationMgr(instance, locationMgrProvider.get());
  }

  /**
   * The field named weatherItemPresenter holds the horizontal presenter.
   */
  public static void injectWeatherItemPresenter(PushWeatherDialogPushActivity instance,
      HorizontalWeatherItemPresenter weatherItemPresenter) {
    instance.weatherItemPresenter = weatherItemPresenter;
  }

  /**
   * Static setters allow one field to be set on its own, without the other b_2 fields.
   */
  public static void injectVerticalWeatherItemPresenter(PushWeatherDialogPushActivity instance,
      VerticalWeatherItemPresenter verticalWeatherItemPresenter) {
    instance.verticalWeatherItemPresenter = verticalWeatherItemPresenter;
  }

  public static void injectLocationMgr(PushWeatherDialogPushActivity instance,
      LocationMgr locationMgr) {
    instance.locationMgr = locationMgr;
  }
}
